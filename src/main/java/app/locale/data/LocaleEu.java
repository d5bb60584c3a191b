// Basque ("eu"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleEu extends TemporalNames {

  public static final LocaleEu INSTANCE = new LocaleEu();

  private LocaleEu() {
    super("eu",
        new String[] {"segundo"},
        new String[] {"minutu"},
        new String[] {"ordu"},
        new String[] {"egun"},
        new String[] {"aste"},
        new String[] {"hilabete"},
        new String[] {"urte"});
  }
}
