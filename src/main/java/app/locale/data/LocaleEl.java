// Greek ("el"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEl extends TemporalNames {

  public static final LocaleEl INSTANCE = new LocaleEl();

  private LocaleEl() {
    super("el",
        new String[] {"δευτερόλεπτο", "δευτερόλεπτα"},
        new String[] {"λεπτό", "λεπτά"},
        new String[] {"ώρα", "ώρες"},
        new String[] {"ημέρα", "ημέρες"},
        new String[] {"εβδομάδα", "εβδομάδες"},
        new String[] {"μήνα", "μήνες"},
        new String[] {"χρόνο", "χρόνια"});
  }
}
