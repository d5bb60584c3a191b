/*
 * Builds a static map from locale codes to the INSTANCE object of each per-locale data class. The
 * JVM runs the static initializer once, before any code can read localeMap, so every entry is
 * present on first access. Keys are either a bare language code such as "de" or a language joined
 * by an underscore to a region or script, such as "en_GB", "es_419" or "sr_Latn". The shared
 * object each key maps to is stored directly, not created per lookup.
 */
package app.locale.table;

import app.locale.data.LocaleAf;
import app.locale.data.LocaleAm;
import app.locale.data.LocaleAr;
import app.locale.data.LocaleAz;
import app.locale.data.LocaleBe;
import app.locale.data.LocaleBg;
import app.locale.data.LocaleBn;
import app.locale.data.LocaleBs;
import app.locale.data.LocaleCa;
import app.locale.data.LocaleCs;
import app.locale.data.LocaleDa;
import app.locale.data.LocaleDe;
import app.locale.data.LocaleEl;
import app.locale.data.LocaleEn;
import app.locale.data.LocaleEnGb;
import app.locale.data.LocaleEs;
import app.locale.data.LocaleEs419;
import app.locale.data.LocaleEsUs;
import app.locale.data.LocaleEt;
import app.locale.data.LocaleEu;
import app.locale.data.LocaleFa;
import app.locale.data.LocaleFi;
import app.locale.data.LocaleFil;
import app.locale.data.LocaleFr;
import app.locale.data.LocaleFrCa;
import app.locale.data.LocaleGl;
import app.locale.data.LocaleGu;
import app.locale.data.LocaleHi;
import app.locale.data.LocaleHr;
import app.locale.data.LocaleHu;
import app.locale.data.LocaleHy;
import app.locale.data.LocaleId;
import app.locale.data.LocaleIs;
import app.locale.data.LocaleIt;
import app.locale.data.LocaleIw;
import app.locale.data.LocaleJa;
import app.locale.data.LocaleKa;
import app.locale.data.LocaleKk;
import app.locale.data.LocaleKm;
import app.locale.data.LocaleKn;
import app.locale.data.LocaleKo;
import app.locale.data.LocaleKy;
import app.locale.data.LocaleLo;
import app.locale.data.LocaleLt;
import app.locale.data.LocaleLv;
import app.locale.data.LocaleMk;
import app.locale.data.LocaleMl;
import app.locale.data.LocaleMn;
import app.locale.data.LocaleMr;
import app.locale.data.LocaleMs;
import app.locale.data.LocaleMy;
import app.locale.data.LocaleNe;
import app.locale.data.LocaleNl;
import app.locale.data.LocaleNo;
import app.locale.data.LocalePa;
import app.locale.data.LocalePl;
import app.locale.data.LocalePt;
import app.locale.data.LocalePtPt;
import app.locale.data.LocaleRo;
import app.locale.data.LocaleRu;
import app.locale.data.LocaleSi;
import app.locale.data.LocaleSk;
import app.locale.data.LocaleSl;
import app.locale.data.LocaleSq;
import app.locale.data.LocaleSr;
import app.locale.data.LocaleSrLatn;
import app.locale.data.LocaleSv;
import app.locale.data.LocaleSw;
import app.locale.data.LocaleTa;
import app.locale.data.LocaleTe;
import app.locale.data.LocaleTh;
import app.locale.data.LocaleTr;
import app.locale.data.LocaleUk;
import app.locale.data.LocaleUr;
import app.locale.data.LocaleUz;
import app.locale.data.LocaleVi;
import app.locale.data.LocaleZhCn;
import app.locale.data.LocaleZhHk;
import app.locale.data.LocaleZhTw;
import app.locale.data.LocaleZu;

import java.util.HashMap;

public abstract class LocaleRegistry {

/**
 * Raw HashMap keyed by code string; values come back as Object, so callers must cast them. Keys
 * match exactly and case-sensitively, so "en-GB" with a hyphen or "en_gb" in lower case finds
 * nothing and get returns null.
 */
public static final HashMap localeMap = new HashMap();

static {
  // Entries run in alphabetical order of key. put replaces the value of an existing key, so adding
  // a second line with a key already listed would silently drop the earlier entry.
  localeMap.put("af", LocaleAf.INSTANCE);
  localeMap.put("am", LocaleAm.INSTANCE);
  localeMap.put("ar", LocaleAr.INSTANCE);
  localeMap.put("az", LocaleAz.INSTANCE);
  localeMap.put("be", LocaleBe.INSTANCE);
  localeMap.put("bg", LocaleBg.INSTANCE);
  localeMap.put("bn", LocaleBn.INSTANCE);
  localeMap.put("bs", LocaleBs.INSTANCE);
  localeMap.put("ca", LocaleCa.INSTANCE);
  localeMap.put("cs", LocaleCs.INSTANCE);
  localeMap.put("da", LocaleDa.INSTANCE);
  localeMap.put("de", LocaleDe.INSTANCE);
  localeMap.put("el", LocaleEl.INSTANCE);
  // Both a bare language and a regional variant are registered. The map does no fallback:
  // get("en_AU") returns null rather than the "en" entry.
  localeMap.put("en", LocaleEn.INSTANCE);
  localeMap.put("en_GB", LocaleEnGb.INSTANCE);
  localeMap.put("es", LocaleEs.INSTANCE);
  // The part after the underscore can be a three-digit area code, as here, not only a two-letter
  // country code.
  localeMap.put("es_419", LocaleEs419.INSTANCE);
  localeMap.put("es_US", LocaleEsUs.INSTANCE);
  localeMap.put("et", LocaleEt.INSTANCE);
  localeMap.put("eu", LocaleEu.INSTANCE);
  localeMap.put("fa", LocaleFa.INSTANCE);
  localeMap.put("fi", LocaleFi.INSTANCE);
  // Not every language code has two letters; "fil" has three, so key length alone cannot tell a
  // bare language from a language with a region.
  localeMap.put("fil", LocaleFil.INSTANCE);
  localeMap.put("fr", LocaleFr.INSTANCE);
  localeMap.put("fr_CA", LocaleFrCa.INSTANCE);
  localeMap.put("gl", LocaleGl.INSTANCE);
  localeMap.put("gu", LocaleGu.INSTANCE);
  localeMap.put("hi", LocaleHi.INSTANCE);
  localeMap.put("hr", LocaleHr.INSTANCE);
  localeMap.put("hu", LocaleHu.INSTANCE);
  localeMap.put("hy", LocaleHy.INSTANCE);
  localeMap.put("id", LocaleId.INSTANCE);
  localeMap.put("is", LocaleIs.INSTANCE);
  localeMap.put("it", LocaleIt.INSTANCE);
  // The key is "iw" exactly; no second key points to this entry, so any other code for the same
  // language misses it.
  localeMap.put("iw", LocaleIw.INSTANCE);
  localeMap.put("ja", LocaleJa.INSTANCE);
  localeMap.put("ka", LocaleKa.INSTANCE);
  localeMap.put("kk", LocaleKk.INSTANCE);
  localeMap.put("km", LocaleKm.INSTANCE);
  localeMap.put("kn", LocaleKn.INSTANCE);
  localeMap.put("ko", LocaleKo.INSTANCE);
  localeMap.put("ky", LocaleKy.INSTANCE);
  localeMap.put("lo", LocaleLo.INSTANCE);
  localeMap.put("lt", LocaleLt.INSTANCE);
  localeMap.put("lv", LocaleLv.INSTANCE);
  localeMap.put("mk", LocaleMk.INSTANCE);
  localeMap.put("ml", LocaleMl.INSTANCE);
  localeMap.put("mn", LocaleMn.INSTANCE);
  localeMap.put("mr", LocaleMr.INSTANCE);
  localeMap.put("ms", LocaleMs.INSTANCE);
  localeMap.put("my", LocaleMy.INSTANCE);
  localeMap.put("ne", LocaleNe.INSTANCE);
  localeMap.put("nl", LocaleNl.INSTANCE);
  localeMap.put("no", LocaleNo.INSTANCE);
  localeMap.put("pa", LocalePa.INSTANCE);
  localeMap.put("pl", LocalePl.INSTANCE);
  // "pt" and "pt_PT" map to two separate objects, so the bare code is not an alias for the
  // regional one.
  localeMap.put("pt", LocalePt.INSTANCE);
  localeMap.put("pt_PT", LocalePtPt.INSTANCE);
  localeMap.put("ro", LocaleRo.INSTANCE);
  localeMap.put("ru", LocaleRu.INSTANCE);
  localeMap.put("si", LocaleSi.INSTANCE);
  localeMap.put("sk", LocaleSk.INSTANCE);
  localeMap.put("sl", LocaleSl.INSTANCE);
  localeMap.put("sq", LocaleSq.INSTANCE);
  localeMap.put("sr", LocaleSr.INSTANCE);
  // Script parts join with an underscore too and keep their mixed case, so "sr_latn" would not
  // match.
  localeMap.put("sr_Latn", LocaleSrLatn.INSTANCE);
  localeMap.put("sv", LocaleSv.INSTANCE);
  localeMap.put("sw", LocaleSw.INSTANCE);
  localeMap.put("ta", LocaleTa.INSTANCE);
  localeMap.put("te", LocaleTe.INSTANCE);
  localeMap.put("th", LocaleTh.INSTANCE);
  localeMap.put("tr", LocaleTr.INSTANCE);
  localeMap.put("uk", LocaleUk.INSTANCE);
  localeMap.put("ur", LocaleUr.INSTANCE);
  localeMap.put("uz", LocaleUz.INSTANCE);
  localeMap.put("vi", LocaleVi.INSTANCE);
  // This language is registered only with region keys, so a bare "zh" lookup returns null.
  localeMap.put("zh_CN", LocaleZhCn.INSTANCE);
  localeMap.put("zh_HK", LocaleZhHk.INSTANCE);
  localeMap.put("zh_TW", LocaleZhTw.INSTANCE);
  localeMap.put("zu", LocaleZu.INSTANCE);
}
}
