// Indonesian ("id"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleId extends TemporalNames {

  public static final LocaleId INSTANCE = new LocaleId();

  private LocaleId() {
    super("id",
        new String[] {"detik"},
        new String[] {"menit"},
        new String[] {"jam"},
        new String[] {"hari"},
        new String[] {"minggu"},
        new String[] {"bulan"},
        new String[] {"tahun"});
  }
}
