// Norwegian ("no"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleNo extends TemporalNames {

  public static final LocaleNo INSTANCE = new LocaleNo();

  private LocaleNo() {
    super("no",
        new String[] {"sekund", "sekunder"},
        new String[] {"minutt", "minutter"},
        new String[] {"time", "timer"},
        new String[] {"dag", "dager"},
        new String[] {"uke", "uker"},
        new String[] {"måned", "måneder"},
        new String[] {"år"});
  }
}
