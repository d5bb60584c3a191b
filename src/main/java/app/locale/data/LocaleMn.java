// Mongolian ("mn"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleMn extends TemporalNames {

  public static final LocaleMn INSTANCE = new LocaleMn();

  private LocaleMn() {
    super("mn",
        new String[] {"секундын"},
        new String[] {"минутын"},
        new String[] {"цагийн"},
        new String[] {"өдрийн"},
        new String[] {"долоо хоногийн"},
        new String[] {"сарын"},
        new String[] {"жилийн"});
  }
}
