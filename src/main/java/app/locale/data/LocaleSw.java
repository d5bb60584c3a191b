// Swahili ("sw"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSw extends TemporalNames {

  public static final LocaleSw INSTANCE = new LocaleSw();

  private LocaleSw() {
    super("sw",
        new String[] {"sekunde"},
        new String[] {"dakika"},
        new String[] {"saa"},
        new String[] {"siku"},
        new String[] {"wiki"},
        new String[] {"mwezi", "miezi"},
        new String[] {"mwaka", "miaka"});
  }
}
