// Italian ("it"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleIt extends TemporalNames {

  public static final LocaleIt INSTANCE = new LocaleIt();

  private LocaleIt() {
    super("it",
        new String[] {"secondo", "secondi"},
        new String[] {"minuto", "minuti"},
        new String[] {"ora", "ore"},
        new String[] {"giorno", "giorni"},
        new String[] {"settimana", "settimane"},
        new String[] {"mese", "mesi"},
        new String[] {"anno", "anni"});
  }
}
