// Burmese ("my"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleMy extends TemporalNames {

  public static final LocaleMy INSTANCE = new LocaleMy();

  private LocaleMy() {
    super("my",
        new String[] {"စက္ကန့်"},
        new String[] {"မိနစ်"},
        new String[] {"နာရီ"},
        new String[] {"ရက်"},
        new String[] {"ပတ်"},
        new String[] {"လ"},
        new String[] {"နှစ်"});
  }
}
