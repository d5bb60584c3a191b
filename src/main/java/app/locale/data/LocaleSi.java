// Sinhala ("si"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSi extends TemporalNames {

  public static final LocaleSi INSTANCE = new LocaleSi();

  private LocaleSi() {
    super("si",
        new String[] {"තත්පර"},
        new String[] {"මිනිත්තු"},
        new String[] {"පැය"},
        new String[] {"දින"},
        new String[] {"සති"},
        new String[] {"මාස"},
        new String[] {"වසර"});
  }
}
