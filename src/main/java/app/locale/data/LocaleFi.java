// Finnish ("fi"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleFi extends TemporalNames {

  public static final LocaleFi INSTANCE = new LocaleFi();

  private LocaleFi() {
    super("fi",
        new String[] {"sekunti", "sekuntia"},
        new String[] {"minuutti", "minuuttia"},
        new String[] {"tunti", "tuntia"},
        new String[] {"päivä", "päivää"},
        new String[] {"viikko", "viikkoa"},
        new String[] {"kuukausi", "kuukautta"},
        new String[] {"vuosi", "vuotta"});
  }
}
