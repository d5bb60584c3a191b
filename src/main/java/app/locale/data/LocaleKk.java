// Kazakh ("kk"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleKk extends TemporalNames {

  public static final LocaleKk INSTANCE = new LocaleKk();

  private LocaleKk() {
    super("kk",
        new String[] {"секунд"},
        new String[] {"минут"},
        new String[] {"сағат"},
        new String[] {"күн"},
        new String[] {"апта"},
        new String[] {"ай"},
        new String[] {"жыл"});
  }
}
