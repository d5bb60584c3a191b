// Portuguese (Portugal) ("pt_PT"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocalePtPt extends TemporalNames {

  public static final LocalePtPt INSTANCE = new LocalePtPt();

  private LocalePtPt() {
    super("pt_PT",
        new String[] {"segundo", "segundos"},
        new String[] {"minuto", "minutos"},
        new String[] {"hora", "horas"},
        new String[] {"dia", "dias"},
        new String[] {"semana", "semanas"},
        new String[] {"mês", "meses"},
        new String[] {"ano", "anos"});
  }
}
