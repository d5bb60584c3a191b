// Russian ("ru"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

/**
 * Offers one shared instance, created once at class initialization, and its private constructor
 * blocks any other. It gives TemporalNames the tag "ru" and exactly three word forms for every one
 * of the seven units.
 */
public final class LocaleRu extends TemporalNames {

  public static final LocaleRu INSTANCE = new LocaleRu();

  private LocaleRu() {
    super("ru",
        new String[] {"секунду", "секунды", "секунд"},
        new String[] {"минуту", "минуты", "минут"},
        new String[] {"час", "часа", "часов"},
        new String[] {"день", "дня", "дней"},
        new String[] {"неделю", "недели", "недель"},
        new String[] {"месяц", "месяца", "месяцев"},
        new String[] {"год", "года", "лет"});
  }
}
