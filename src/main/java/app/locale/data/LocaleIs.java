// Icelandic ("is"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleIs extends TemporalNames {

  public static final LocaleIs INSTANCE = new LocaleIs();

  private LocaleIs() {
    super("is",
        new String[] {"sekúndu", "sekúndum"},
        new String[] {"mínútu", "mínútum"},
        new String[] {"klukkustund", "klukkustundum"},
        new String[] {"degi", "dögum"},
        new String[] {"viku", "vikum"},
        new String[] {"mánuði", "mánuðum"},
        new String[] {"ári", "árum"});
  }
}
