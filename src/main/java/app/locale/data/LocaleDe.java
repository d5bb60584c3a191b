// German ("de"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleDe extends TemporalNames {

  public static final LocaleDe INSTANCE = new LocaleDe();

  private LocaleDe() {
    super("de",
        new String[] {"Sekunde", "Sekunden"},
        new String[] {"Minute", "Minuten"},
        new String[] {"Stunde", "Stunden"},
        new String[] {"Tag", "Tagen"},
        new String[] {"Woche", "Wochen"},
        new String[] {"Monat", "Monaten"},
        new String[] {"Jahr", "Jahren"});
  }
}
