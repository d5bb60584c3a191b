// Spanish (Latin America) ("es_419"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEs419 extends TemporalNames {

  public static final LocaleEs419 INSTANCE = new LocaleEs419();

  private LocaleEs419() {
    super("es_419",
        new String[] {"segundo", "segundos"},
        new String[] {"minuto", "minutos"},
        new String[] {"hora", "horas"},
        new String[] {"día", "días"},
        new String[] {"semana", "semanas"},
        new String[] {"mes", "meses"},
        new String[] {"año", "años"});
  }
}
