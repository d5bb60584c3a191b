// Arabic ("ar"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

public final class LocaleAr extends TemporalNames {

  public static final LocaleAr INSTANCE = new LocaleAr();

  private LocaleAr() {
    super("ar",
        new String[] {"ثانية", "ثانيتين", "ثوانٍ"},
        new String[] {"دقيقة", "دقيقتين", "دقائق"},
        new String[] {"ساعة", "ساعتين", "ساعات"},
        new String[] {"يوم", "يومين", "أيام"},
        new String[] {"أسبوع", "أسبوعين", "أسابيع"},
        new String[] {"شهر", "شهرين", "أشهر"},
        new String[] {"سنة", "سنتين", "سنوات"});
  }
}
