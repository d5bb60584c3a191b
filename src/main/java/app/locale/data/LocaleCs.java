// Czech ("cs"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleCs extends TemporalNames {

  public static final LocaleCs INSTANCE = new LocaleCs();

  private LocaleCs() {
    super("cs",
        new String[] {"sekundou", "sekundami"},
        new String[] {"minutou", "minutami"},
        new String[] {"hodinou", "hodinami"},
        new String[] {"dnem", "dny"},
        new String[] {"týdnem", "týdny"},
        new String[] {"měsícem", "měsíci"},
        new String[] {"rokem", "lety"});
  }
}
