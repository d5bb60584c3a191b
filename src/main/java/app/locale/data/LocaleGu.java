// Gujarati ("gu"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleGu extends TemporalNames {

  public static final LocaleGu INSTANCE = new LocaleGu();

  private LocaleGu() {
    super("gu",
        new String[] {"સેકંડ"},
        new String[] {"મિનિટ"},
        new String[] {"કલાક"},
        new String[] {"દિવસ"},
        new String[] {"અઠવાડિયા"},
        new String[] {"મહિના"},
        new String[] {"વર્ષ"});
  }
}
