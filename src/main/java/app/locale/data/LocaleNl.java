// Dutch ("nl"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleNl extends TemporalNames {

  public static final LocaleNl INSTANCE = new LocaleNl();

  private LocaleNl() {
    super("nl",
        new String[] {"seconde", "seconden"},
        new String[] {"minuut", "minuten"},
        new String[] {"uur"},
        new String[] {"dag", "dagen"},
        new String[] {"week", "weken"},
        new String[] {"maand", "maanden"},
        new String[] {"jaar"});
  }
}
