// Catalan ("ca"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleCa extends TemporalNames {

  public static final LocaleCa INSTANCE = new LocaleCa();

  private LocaleCa() {
    super("ca",
        new String[] {"segon", "segons"},
        new String[] {"minut", "minuts"},
        new String[] {"hora", "hores"},
        new String[] {"dia", "dies"},
        new String[] {"setmana", "setmanes"},
        new String[] {"mes", "mesos"},
        new String[] {"any", "anys"});
  }
}
