// Danish ("da"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleDa extends TemporalNames {

  public static final LocaleDa INSTANCE = new LocaleDa();

  private LocaleDa() {
    super("da",
        new String[] {"sekund", "sekunder"},
        new String[] {"minut", "minutter"},
        new String[] {"time", "timer"},
        new String[] {"dag", "dage"},
        new String[] {"uge", "uger"},
        new String[] {"måned", "måneder"},
        new String[] {"år"});
  }
}
