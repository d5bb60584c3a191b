// French (Canada) ("fr_CA"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleFrCa extends TemporalNames {

  public static final LocaleFrCa INSTANCE = new LocaleFrCa();

  private LocaleFrCa() {
    super("fr_CA",
        new String[] {"seconde", "secondes"},
        new String[] {"minute", "minutes"},
        new String[] {"heure", "heures"},
        new String[] {"jour", "jours"},
        new String[] {"semaine", "semaines"},
        new String[] {"mois"},
        new String[] {"an", "ans"});
  }
}
