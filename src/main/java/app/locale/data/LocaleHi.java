// Hindi ("hi"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleHi extends TemporalNames {

  public static final LocaleHi INSTANCE = new LocaleHi();

  private LocaleHi() {
    super("hi",
        new String[] {"सेकंड"},
        new String[] {"मिनट"},
        new String[] {"घंटा", "घंटे"},
        new String[] {"दिन"},
        new String[] {"सप्ताह"},
        new String[] {"महीना", "महीने"},
        new String[] {"वर्ष"});
  }
}
