// Amharic ("am"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleAm extends TemporalNames {

  public static final LocaleAm INSTANCE = new LocaleAm();

  private LocaleAm() {
    super("am",
        new String[] {"ሰከንድ", "ሰከንዶች"},
        new String[] {"ደቂቃ", "ደቂቃዎች"},
        new String[] {"ሰዓት", "ሰዓቶች"},
        new String[] {"ቀን", "ቀናት"},
        new String[] {"ሳምንት", "ሳምንታት"},
        new String[] {"ወር", "ወራት"},
        new String[] {"ዓመት", "ዓመታት"});
  }
}
