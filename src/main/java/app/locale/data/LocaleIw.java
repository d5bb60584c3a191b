// Hebrew ("iw"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleIw extends TemporalNames {

  public static final LocaleIw INSTANCE = new LocaleIw();

  private LocaleIw() {
    super("iw",
        new String[] {"שנייה", "שניות"},
        new String[] {"דקה", "דקות"},
        new String[] {"שעה", "שעות"},
        new String[] {"יום", "ימים"},
        new String[] {"שבוע", "שבועות"},
        new String[] {"חודש", "חודשים"},
        new String[] {"שנה", "שנים"});
  }
}
