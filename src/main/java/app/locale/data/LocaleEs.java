// Spanish ("es"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEs extends TemporalNames {

  public static final LocaleEs INSTANCE = new LocaleEs();

  private LocaleEs() {
    super("es",
        new String[] {"segundo", "segundos"},
        new String[] {"minuto", "minutos"},
        new String[] {"hora", "horas"},
        new String[] {"día", "días"},
        new String[] {"semana", "semanas"},
        new String[] {"mes", "meses"},
        new String[] {"año", "años"});
  }
}
