// Albanian ("sq"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSq extends TemporalNames {

  public static final LocaleSq INSTANCE = new LocaleSq();

  private LocaleSq() {
    super("sq",
        new String[] {"sekondë", "sekonda"},
        new String[] {"minutë", "minuta"},
        new String[] {"orë"},
        new String[] {"ditë"},
        new String[] {"javë"},
        new String[] {"muaj"},
        new String[] {"vit", "vjet"});
  }
}
