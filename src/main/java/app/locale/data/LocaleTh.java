// Thai ("th"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleTh extends TemporalNames {

  public static final LocaleTh INSTANCE = new LocaleTh();

  private LocaleTh() {
    super("th",
        new String[] {"วินาที"},
        new String[] {"นาที"},
        new String[] {"ชั่วโมง"},
        new String[] {"วัน"},
        new String[] {"สัปดาห์"},
        new String[] {"เดือน"},
        new String[] {"ปี"});
  }
}
