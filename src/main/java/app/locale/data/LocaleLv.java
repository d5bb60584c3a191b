// Latvian ("lv"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleLv extends TemporalNames {

  public static final LocaleLv INSTANCE = new LocaleLv();

  private LocaleLv() {
    super("lv",
        new String[] {"sekundes", "sekundēm"},
        new String[] {"minūtes", "minūtēm"},
        new String[] {"stundas", "stundām"},
        new String[] {"dienas", "dienām"},
        new String[] {"nedēļas", "nedēļām"},
        new String[] {"mēneša", "mēnešiem"},
        new String[] {"gada", "gadiem"});
  }
}
