// Galician ("gl"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleGl extends TemporalNames {

  public static final LocaleGl INSTANCE = new LocaleGl();

  private LocaleGl() {
    super("gl",
        new String[] {"segundo", "segundos"},
        new String[] {"minuto", "minutos"},
        new String[] {"hora", "horas"},
        new String[] {"día", "días"},
        new String[] {"semana", "semanas"},
        new String[] {"mes", "meses"},
        new String[] {"ano", "anos"});
  }
}
