// Armenian ("hy"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleHy extends TemporalNames {

  public static final LocaleHy INSTANCE = new LocaleHy();

  private LocaleHy() {
    super("hy",
        new String[] {"վայրկյան"},
        new String[] {"րոպե"},
        new String[] {"ժամ"},
        new String[] {"օր"},
        new String[] {"շաբաթ"},
        new String[] {"ամիս"},
        new String[] {"տարի"});
  }
}
