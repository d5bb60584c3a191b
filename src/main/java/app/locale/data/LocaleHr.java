// Croatian ("hr"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleHr extends TemporalNames {

  /**
   * The single shared instance, built once when the class loads.
   */
  public static final LocaleHr INSTANCE = new LocaleHr();

  private LocaleHr() {
    // Day has only two forms while the other six units have three, so the arrays passed here
    // differ in length.
    super("hr",
        new String[] {"sekundu", "sekunde", "sekundi"},
        new String[] {"minutu", "minute", "minuta"},
        new String[] {"sat", "sata", "sati"},
        new String[] {"dan", "dana"},
        new String[] {"tjedan", "tjedna", "tjedana"},
        new String[] {"mjesec", "mjeseca", "mjeseci"},
        new String[] {"godinu", "godine", "godina"});
  }
}
