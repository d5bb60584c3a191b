// English (United Kingdom) ("en_GB"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEnGb extends TemporalNames {

  public static final LocaleEnGb INSTANCE = new LocaleEnGb();

  private LocaleEnGb() {
    super("en_GB",
        new String[] {"second", "seconds"},
        new String[] {"minute", "minutes"},
        new String[] {"hour", "hours"},
        new String[] {"day", "days"},
        new String[] {"week", "weeks"},
        new String[] {"month", "months"},
        new String[] {"year", "years"});
  }
}
