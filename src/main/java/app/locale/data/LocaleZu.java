// Zulu ("zu"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleZu extends TemporalNames {

  public static final LocaleZu INSTANCE = new LocaleZu();

  private LocaleZu() {
    super("zu",
        new String[] {"isekhondi", "amasekhondi"},
        new String[] {"umzuzu", "imizuzu"},
        new String[] {"ihora", "amahora"},
        new String[] {"usuku", "izinsuku"},
        new String[] {"iviki", "amaviki"},
        new String[] {"inyanga", "izinyanga"},
        new String[] {"unyaka", "iminyaka"});
  }
}
