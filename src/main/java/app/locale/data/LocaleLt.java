// Lithuanian ("lt"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

/**
 * Keeps a single shared instance, built once when the class initializes, and the private
 * constructor stops code elsewhere from making another. It hands TemporalNames the tag "lt" with
 * three word forms for each unit except years, which has two.
 */
public final class LocaleLt extends TemporalNames {

  public static final LocaleLt INSTANCE = new LocaleLt();

  private LocaleLt() {
    super("lt",
        new String[] {"sekundę", "sekundes", "sekundžių"},
        new String[] {"minutę", "minutes", "minučių"},
        new String[] {"valandą", "valandas", "valandų"},
        new String[] {"dieną", "dienas", "dienų"},
        new String[] {"savaitę", "savaites", "savaičių"},
        new String[] {"mėnesį", "mėnesius", "mėnesių"},
        new String[] {"metus", "metų"});
  }
}
