// Kannada ("kn"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleKn extends TemporalNames {

  public static final LocaleKn INSTANCE = new LocaleKn();

  private LocaleKn() {
    super("kn",
        new String[] {"ಸೆಕೆಂಡ್"},
        new String[] {"ನಿಮಿಷ"},
        new String[] {"ಗಂಟೆ"},
        new String[] {"ದಿನ"},
        new String[] {"ವಾರ"},
        new String[] {"ತಿಂಗಳು"},
        new String[] {"ವರ್ಷ"});
  }
}
