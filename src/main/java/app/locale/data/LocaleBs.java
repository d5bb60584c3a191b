// Bosnian ("bs"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleBs extends TemporalNames {

  public static final LocaleBs INSTANCE = new LocaleBs();

  private LocaleBs() {
    super("bs",
        new String[] {"sekunde", "sekundi"},
        new String[] {"minute", "minuta"},
        new String[] {"sata", "sati"},
        new String[] {"dana"},
        new String[] {"sedmice", "sedmica"},
        new String[] {"mjeseca", "mjeseci"},
        new String[] {"godine", "godina"});
  }
}
