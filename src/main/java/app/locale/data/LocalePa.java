// Punjabi ("pa"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocalePa extends TemporalNames {

  public static final LocalePa INSTANCE = new LocalePa();

  private LocalePa() {
    super("pa",
        new String[] {"ਸਕਿੰਟ"},
        new String[] {"ਮਿੰਟ"},
        new String[] {"ਘੰਟਾ", "ਘੰਟੇ"},
        new String[] {"ਦਿਨ"},
        new String[] {"ਹਫ਼ਤਾ", "ਹਫ਼ਤੇ"},
        new String[] {"ਮਹੀਨਾ", "ਮਹੀਨੇ"},
        new String[] {"ਸਾਲ"});
  }
}
