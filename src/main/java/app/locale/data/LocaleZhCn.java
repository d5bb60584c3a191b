// Chinese (Simplified, China) ("zh_CN"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleZhCn extends TemporalNames {

  public static final LocaleZhCn INSTANCE = new LocaleZhCn();

  private LocaleZhCn() {
    super("zh_CN",
        new String[] {"秒"},
        new String[] {"分钟"},
        new String[] {"小时"},
        new String[] {"天"},
        new String[] {"周"},
        new String[] {"个月"},
        new String[] {"年"});
  }
}
