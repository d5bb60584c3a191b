// Tamil ("ta"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleTa extends TemporalNames {

  public static final LocaleTa INSTANCE = new LocaleTa();

  private LocaleTa() {
    super("ta",
        new String[] {"வினாடி", "வினாடிகள்"},
        new String[] {"நிமிடம்", "நிமிடங்கள்"},
        new String[] {"மணிநேரம்", "மணிநேரங்கள்"},
        new String[] {"நாள்", "நாட்கள்"},
        new String[] {"வாரம்", "வாரங்கள்"},
        new String[] {"மாதம்", "மாதங்கள்"},
        new String[] {"ஆண்டு", "ஆண்டுகள்"});
  }
}
