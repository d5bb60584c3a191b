// English ("en"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEn extends TemporalNames {

  public static final LocaleEn INSTANCE = new LocaleEn();

  private LocaleEn() {
    super("en",
        new String[] {"second", "seconds"},
        new String[] {"minute", "minutes"},
        new String[] {"hour", "hours"},
        new String[] {"day", "days"},
        new String[] {"week", "weeks"},
        new String[] {"month", "months"},
        new String[] {"year", "years"});
  }
}
