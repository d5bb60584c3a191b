// Spanish (United States) ("es_US"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEsUs extends TemporalNames {

  public static final LocaleEsUs INSTANCE = new LocaleEsUs();

  private LocaleEsUs() {
    super("es_US",
        new String[] {"segundo", "segundos"},
        new String[] {"minuto", "minutos"},
        new String[] {"hora", "horas"},
        new String[] {"día", "días"},
        new String[] {"semana", "semanas"},
        new String[] {"mes", "meses"},
        new String[] {"año", "años"});
  }
}
