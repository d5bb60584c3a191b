// Urdu ("ur"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleUr extends TemporalNames {

  public static final LocaleUr INSTANCE = new LocaleUr();

  private LocaleUr() {
    super("ur",
        new String[] {"سیکنڈ"},
        new String[] {"منٹ"},
        new String[] {"گھنٹہ", "گھنٹے"},
        new String[] {"دن"},
        new String[] {"ہفتہ", "ہفتے"},
        new String[] {"مہینہ", "مہینے"},
        new String[] {"سال"});
  }
}
