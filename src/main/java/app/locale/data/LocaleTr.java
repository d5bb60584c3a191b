// Turkish ("tr"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleTr extends TemporalNames {

  public static final LocaleTr INSTANCE = new LocaleTr();

  private LocaleTr() {
    super("tr",
        new String[] {"saniye"},
        new String[] {"dakika"},
        new String[] {"saat"},
        new String[] {"gün"},
        new String[] {"hafta"},
        new String[] {"ay"},
        new String[] {"yıl"});
  }
}
