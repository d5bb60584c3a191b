// Belarusian ("be"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleBe extends TemporalNames {

  /**
   * The single shared instance; the private constructor allows no other.
   */
  public static final LocaleBe INSTANCE = new LocaleBe();

  private LocaleBe() {
    // Every unit here carries three word forms, one more than the English table gives each unit,
    // so array lengths vary between locales.
    super("be",
        new String[] {"секунду", "секунды", "секунд"},
        new String[] {"хвіліну", "хвіліны", "хвілін"},
        new String[] {"гадзіну", "гадзіны", "гадзін"},
        new String[] {"дзень", "дні", "дзён"},
        new String[] {"тыдзень", "тыдні", "тыдняў"},
        new String[] {"месяц", "месяцы", "месяцаў"},
        new String[] {"год", "гады", "гадоў"});
  }
}
