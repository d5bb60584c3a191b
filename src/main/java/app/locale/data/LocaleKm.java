// Khmer ("km"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleKm extends TemporalNames {

  public static final LocaleKm INSTANCE = new LocaleKm();

  private LocaleKm() {
    super("km",
        new String[] {"វិនាទី"},
        new String[] {"នាទី"},
        new String[] {"ម៉ោង"},
        new String[] {"ថ្ងៃ"},
        new String[] {"សប្ដាហ៍"},
        new String[] {"ខែ"},
        new String[] {"ឆ្នាំ"});
  }
}
