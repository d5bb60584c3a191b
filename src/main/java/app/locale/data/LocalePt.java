// Portuguese (Brazil) ("pt"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocalePt extends TemporalNames {

  public static final LocalePt INSTANCE = new LocalePt();

  private LocalePt() {
    super("pt",
        new String[] {"segundo", "segundos"},
        new String[] {"minuto", "minutos"},
        new String[] {"hora", "horas"},
        new String[] {"dia", "dias"},
        new String[] {"semana", "semanas"},
        new String[] {"mês", "meses"},
        new String[] {"ano", "anos"});
  }
}
