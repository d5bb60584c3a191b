// Telugu ("te"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleTe extends TemporalNames {

  public static final LocaleTe INSTANCE = new LocaleTe();

  private LocaleTe() {
    super("te",
        new String[] {"సెకను", "సెకన్లు"},
        new String[] {"నిమిషం", "నిమిషాలు"},
        new String[] {"గంట", "గంటలు"},
        new String[] {"రోజు", "రోజులు"},
        new String[] {"వారం", "వారాలు"},
        new String[] {"నెల", "నెలలు"},
        new String[] {"సంవత్సరం", "సంవత్సరాలు"});
  }
}
