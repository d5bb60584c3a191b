// Slovenian ("sl"): time-unit words for seconds, minutes, hours, days, weeks, months, years.
package app.locale.data;

import app.locale.table.TemporalNames;

/**
 * Provides one shared instance, made once when the class initializes, and the private constructor
 * keeps outside code from creating more. It passes TemporalNames the tag "sl" and three forms for
 * each of the seven units.
 */
public final class LocaleSl extends TemporalNames {

  public static final LocaleSl INSTANCE = new LocaleSl();

  private LocaleSl() {
    super("sl",
        new String[] {"sekundo", "sekundama", "sekundami"},
        new String[] {"minuto", "minutama", "minutami"},
        new String[] {"uro", "urama", "urami"},
        new String[] {"dnevom", "dnevoma", "dnevi"},
        new String[] {"tednom", "tednoma", "tedni"},
        new String[] {"mesecem", "mesecema", "meseci"},
        new String[] {"letom", "letoma", "leti"});
  }
}
