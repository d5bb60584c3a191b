// Macedonian ("mk"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleMk extends TemporalNames {

  public static final LocaleMk INSTANCE = new LocaleMk();

  private LocaleMk() {
    super("mk",
        new String[] {"секунда", "секунди"},
        new String[] {"минута", "минути"},
        new String[] {"час", "часа"},
        new String[] {"ден", "дена"},
        new String[] {"недела", "недели"},
        new String[] {"месец", "месеци"},
        new String[] {"година", "години"});
  }
}
