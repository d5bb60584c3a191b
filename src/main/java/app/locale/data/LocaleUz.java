// Uzbek ("uz"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleUz extends TemporalNames {

  public static final LocaleUz INSTANCE = new LocaleUz();

  private LocaleUz() {
    super("uz",
        new String[] {"soniya"},
        new String[] {"daqiqa"},
        new String[] {"soat"},
        new String[] {"kun"},
        new String[] {"hafta"},
        new String[] {"oy"},
        new String[] {"yil"});
  }
}
