// Malay ("ms"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleMs extends TemporalNames {

  public static final LocaleMs INSTANCE = new LocaleMs();

  private LocaleMs() {
    super("ms",
        new String[] {"saat"},
        new String[] {"minit"},
        new String[] {"jam"},
        new String[] {"hari"},
        new String[] {"minggu"},
        new String[] {"bulan"},
        new String[] {"tahun"});
  }
}
