// Lao ("lo"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleLo extends TemporalNames {

  public static final LocaleLo INSTANCE = new LocaleLo();

  private LocaleLo() {
    super("lo",
        new String[] {"ວິນາທີ"},
        new String[] {"ນາທີ"},
        new String[] {"ຊົ່ວໂມງ"},
        new String[] {"ມື້"},
        new String[] {"ອາທິດ"},
        new String[] {"ເດືອນ"},
        new String[] {"ປີ"});
  }
}
