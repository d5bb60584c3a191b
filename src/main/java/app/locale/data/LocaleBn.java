// Bengali ("bn"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleBn extends TemporalNames {

  public static final LocaleBn INSTANCE = new LocaleBn();

  private LocaleBn() {
    super("bn",
        new String[] {"সেকেন্ড"},
        new String[] {"মিনিট"},
        new String[] {"ঘণ্টা"},
        new String[] {"দিন"},
        new String[] {"সপ্তাহ"},
        new String[] {"মাস"},
        new String[] {"বছর"});
  }
}
