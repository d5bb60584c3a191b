// Chinese (Traditional, Taiwan) ("zh_TW"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleZhTw extends TemporalNames {

  public static final LocaleZhTw INSTANCE = new LocaleZhTw();

  private LocaleZhTw() {
    super("zh_TW",
        new String[] {"秒"},
        new String[] {"分鐘"},
        new String[] {"小時"},
        new String[] {"天"},
        new String[] {"週"},
        new String[] {"個月"},
        new String[] {"年"});
  }
}
