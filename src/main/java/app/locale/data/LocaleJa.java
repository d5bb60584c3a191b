// Japanese ("ja"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleJa extends TemporalNames {

  public static final LocaleJa INSTANCE = new LocaleJa();

  private LocaleJa() {
    super("ja",
        new String[] {"秒"},
        new String[] {"分"},
        new String[] {"時間"},
        new String[] {"日"},
        new String[] {"週間"},
        new String[] {"か月"},
        new String[] {"年"});
  }
}
