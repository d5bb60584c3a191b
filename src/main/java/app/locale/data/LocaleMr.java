// Marathi ("mr"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleMr extends TemporalNames {

  public static final LocaleMr INSTANCE = new LocaleMr();

  private LocaleMr() {
    super("mr",
        new String[] {"सेकंद"},
        new String[] {"मिनिट"},
        new String[] {"तास"},
        new String[] {"दिवस"},
        new String[] {"आठवडा", "आठवडे"},
        new String[] {"महिना", "महिने"},
        new String[] {"वर्ष", "वर्षे"});
  }
}
