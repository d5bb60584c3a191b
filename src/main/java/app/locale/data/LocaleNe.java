// Nepali ("ne"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleNe extends TemporalNames {

  public static final LocaleNe INSTANCE = new LocaleNe();

  private LocaleNe() {
    super("ne",
        new String[] {"सेकेन्ड"},
        new String[] {"मिनेट"},
        new String[] {"घण्टा"},
        new String[] {"दिन"},
        new String[] {"हप्ता"},
        new String[] {"महिना"},
        new String[] {"वर्ष"});
  }
}
