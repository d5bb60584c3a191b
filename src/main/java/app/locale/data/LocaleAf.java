// Afrikaans ("af"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleAf extends TemporalNames {

  public static final LocaleAf INSTANCE = new LocaleAf();

  private LocaleAf() {
    super("af",
        new String[] {"sekonde", "sekondes"},
        new String[] {"minuut", "minute"},
        new String[] {"uur", "ure"},
        new String[] {"dag", "dae"},
        new String[] {"week", "weke"},
        new String[] {"maand", "maande"},
        new String[] {"jaar", "jaar"});
  }
}
