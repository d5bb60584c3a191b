// Ukrainian ("uk"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

/**
 * Holds one shared instance, created once at class initialization; the private constructor rules
 * out any others. It hands TemporalNames the tag "uk" and three word forms for each unit, so every
 * array has the same length.
 */
public final class LocaleUk extends TemporalNames {

  public static final LocaleUk INSTANCE = new LocaleUk();

  private LocaleUk() {
    super("uk",
        new String[] {"секунду", "секунди", "секунд"},
        new String[] {"хвилину", "хвилини", "хвилин"},
        new String[] {"годину", "години", "годин"},
        new String[] {"день", "дні", "днів"},
        new String[] {"тиждень", "тижні", "тижнів"},
        new String[] {"місяць", "місяці", "місяців"},
        new String[] {"рік", "роки", "років"});
  }
}
