// Malayalam ("ml"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleMl extends TemporalNames {

  public static final LocaleMl INSTANCE = new LocaleMl();

  private LocaleMl() {
    super("ml",
        new String[] {"സെക്കൻഡ്"},
        new String[] {"മിനിറ്റ്"},
        new String[] {"മണിക്കൂർ"},
        new String[] {"ദിവസം"},
        new String[] {"ആഴ്ച"},
        new String[] {"മാസം"},
        new String[] {"വർഷം"});
  }
}
