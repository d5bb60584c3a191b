// Bulgarian ("bg"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleBg extends TemporalNames {

  public static final LocaleBg INSTANCE = new LocaleBg();

  private LocaleBg() {
    super("bg",
        new String[] {"секунда", "секунди"},
        new String[] {"минута", "минути"},
        new String[] {"час", "часа"},
        new String[] {"ден", "дни"},
        new String[] {"седмица", "седмици"},
        new String[] {"месец", "месеца"},
        new String[] {"година", "години"});
  }
}
