// Georgian ("ka"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleKa extends TemporalNames {

  public static final LocaleKa INSTANCE = new LocaleKa();

  private LocaleKa() {
    super("ka",
        new String[] {"წამის"},
        new String[] {"წუთის"},
        new String[] {"საათის"},
        new String[] {"დღის"},
        new String[] {"კვირის"},
        new String[] {"თვის"},
        new String[] {"წლის"});
  }
}
