// Persian ("fa"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleFa extends TemporalNames {

  public static final LocaleFa INSTANCE = new LocaleFa();

  private LocaleFa() {
    super("fa",
        new String[] {"ثانیه"},
        new String[] {"دقیقه"},
        new String[] {"ساعت"},
        new String[] {"روز"},
        new String[] {"هفته"},
        new String[] {"ماه"},
        new String[] {"سال"});
  }
}
