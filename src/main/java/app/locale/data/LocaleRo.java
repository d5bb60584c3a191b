// Romanian ("ro"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleRo extends TemporalNames {

  public static final LocaleRo INSTANCE = new LocaleRo();

  private LocaleRo() {
    super("ro",
        new String[] {"secundă", "secunde"},
        new String[] {"minut", "minute"},
        new String[] {"oră", "ore"},
        new String[] {"zi", "zile"},
        new String[] {"săptămână", "săptămâni"},
        new String[] {"lună", "luni"},
        new String[] {"an", "ani"});
  }
}
