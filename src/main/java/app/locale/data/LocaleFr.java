// French ("fr"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleFr extends TemporalNames {

  public static final LocaleFr INSTANCE = new LocaleFr();

  private LocaleFr() {
    super("fr",
        new String[] {"seconde", "secondes"},
        new String[] {"minute", "minutes"},
        new String[] {"heure", "heures"},
        new String[] {"jour", "jours"},
        new String[] {"semaine", "semaines"},
        new String[] {"mois"},
        new String[] {"an", "ans"});
  }
}
