// Korean ("ko"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleKo extends TemporalNames {

  public static final LocaleKo INSTANCE = new LocaleKo();

  private LocaleKo() {
    super("ko",
        new String[] {"초"},
        new String[] {"분"},
        new String[] {"시간"},
        new String[] {"일"},
        new String[] {"주"},
        new String[] {"개월"},
        new String[] {"년"});
  }
}
