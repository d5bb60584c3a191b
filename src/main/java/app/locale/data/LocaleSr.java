// Serbian (Cyrillic) ("sr"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSr extends TemporalNames {

  public static final LocaleSr INSTANCE = new LocaleSr();

  private LocaleSr() {
    super("sr",
        new String[] {"секунде", "секунди"},
        new String[] {"минута", "минуте"},
        new String[] {"сат", "сата", "сати"},
        new String[] {"дан", "дана"},
        new String[] {"недеље", "недеља"},
        new String[] {"месец", "месеца", "месеци"},
        new String[] {"године", "година"});
  }
}
