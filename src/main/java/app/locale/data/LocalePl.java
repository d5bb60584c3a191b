// Polish ("pl"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

/**
 * Exposes one shared instance, created at class initialization; the private constructor allows no
 * others. It passes TemporalNames the tag "pl" and three forms per unit, except days, whose array
 * holds only two.
 */
public final class LocalePl extends TemporalNames {

  public static final LocalePl INSTANCE = new LocalePl();

  private LocalePl() {
    super("pl",
        new String[] {"sekundę", "sekundy", "sekund"},
        new String[] {"minutę", "minuty", "minut"},
        new String[] {"godzinę", "godziny", "godzin"},
        new String[] {"dzień", "dni"},
        new String[] {"tydzień", "tygodnie", "tygodni"},
        new String[] {"miesiąc", "miesiące", "miesięcy"},
        new String[] {"rok", "lata", "lat"});
  }
}
