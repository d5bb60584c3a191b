// Hungarian ("hu"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleHu extends TemporalNames {

  public static final LocaleHu INSTANCE = new LocaleHu();

  private LocaleHu() {
    super("hu",
        new String[] {"másodperce"},
        new String[] {"perce"},
        new String[] {"órája"},
        new String[] {"napja"},
        new String[] {"hete"},
        new String[] {"hónapja"},
        new String[] {"éve"});
  }
}
