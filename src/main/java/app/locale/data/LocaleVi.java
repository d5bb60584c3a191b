// Vietnamese ("vi"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleVi extends TemporalNames {

  public static final LocaleVi INSTANCE = new LocaleVi();

  private LocaleVi() {
    super("vi",
        new String[] {"giây"},
        new String[] {"phút"},
        new String[] {"giờ"},
        new String[] {"ngày"},
        new String[] {"tuần"},
        new String[] {"tháng"},
        new String[] {"năm"});
  }
}
