// Slovak ("sk"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSk extends TemporalNames {

  public static final LocaleSk INSTANCE = new LocaleSk();

  private LocaleSk() {
    super("sk",
        new String[] {"sekundou", "sekundami"},
        new String[] {"minútou", "minútami"},
        new String[] {"hodinou", "hodinami"},
        new String[] {"dňom", "dňami"},
        new String[] {"týždňom", "týždňami"},
        new String[] {"mesiacom", "mesiacmi"},
        new String[] {"rokom", "rokmi"});
  }
}
