// Filipino ("fil"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleFil extends TemporalNames {

  public static final LocaleFil INSTANCE = new LocaleFil();

  private LocaleFil() {
    super("fil",
        new String[] {"segundo"},
        new String[] {"minuto"},
        new String[] {"oras"},
        new String[] {"araw"},
        new String[] {"linggo"},
        new String[] {"buwan"},
        new String[] {"taon"});
  }
}
