// Azerbaijani ("az"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleAz extends TemporalNames {

  public static final LocaleAz INSTANCE = new LocaleAz();

  private LocaleAz() {
    super("az",
        new String[] {"saniyə"},
        new String[] {"dəqiqə"},
        new String[] {"saat"},
        new String[] {"gün"},
        new String[] {"həftə"},
        new String[] {"ay"},
        new String[] {"il"});
  }
}
