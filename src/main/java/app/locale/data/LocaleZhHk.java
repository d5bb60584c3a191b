// Chinese (Traditional, Hong Kong) ("zh_HK"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleZhHk extends TemporalNames {

  public static final LocaleZhHk INSTANCE = new LocaleZhHk();

  private LocaleZhHk() {
    super("zh_HK",
        new String[] {"秒"},
        new String[] {"分鐘"},
        new String[] {"小時"},
        new String[] {"日"},
        new String[] {"星期"},
        new String[] {"個月"},
        new String[] {"年"});
  }
}
