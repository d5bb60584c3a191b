// Kyrgyz ("ky"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleKy extends TemporalNames {

  public static final LocaleKy INSTANCE = new LocaleKy();

  private LocaleKy() {
    super("ky",
        new String[] {"секунд"},
        new String[] {"мүнөт"},
        new String[] {"саат"},
        new String[] {"күн"},
        new String[] {"апта"},
        new String[] {"ай"},
        new String[] {"жыл"});
  }
}
