// Serbian (Latin) ("sr_Latn"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleSrLatn extends TemporalNames {

  public static final LocaleSrLatn INSTANCE = new LocaleSrLatn();

  private LocaleSrLatn() {
    super("sr_Latn",
        new String[] {"sekunde", "sekundi"},
        new String[] {"minuta", "minute"},
        new String[] {"sat", "sata", "sati"},
        new String[] {"dan", "dana"},
        new String[] {"nedelje", "nedelja"},
        new String[] {"mesec", "meseca", "meseci"},
        new String[] {"godine", "godina"});
  }
}
