// Swedish ("sv"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSv extends TemporalNames {

  public static final LocaleSv INSTANCE = new LocaleSv();

  private LocaleSv() {
    super("sv",
        new String[] {"sekund", "sekunder"},
        new String[] {"minut", "minuter"},
        new String[] {"timme", "timmar"},
        new String[] {"dag", "dagar"},
        new String[] {"vecka", "veckor"},
        new String[] {"månad", "månader"},
        new String[] {"år"});
  }
}
