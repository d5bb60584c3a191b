// Estonian ("et"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEt extends TemporalNames {

  public static final LocaleEt INSTANCE = new LocaleEt();

  private LocaleEt() {
    super("et",
        new String[] {"sekundi"},
        new String[] {"minuti"},
        new String[] {"tunni"},
        new String[] {"päeva"},
        new String[] {"nädala"},
        new String[] {"kuu"},
        new String[] {"aasta"});
  }
}
