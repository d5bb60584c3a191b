/*
 * Provides ASCII-only case helpers and a small writer that sends chars and sequences to an
 * Appendable and returns itself so calls can be chained. When mode is nonzero the target is cast
 * to StringBuilder and appended to directly; mode 0 goes through the Appendable interface. An
 * IOException raised there is rethrown as UncheckedIOException, so callers never handle the
 * checked exception.
 */
package app.text;

import org.jsoup.UncheckedIOException;
import org.jsoup.internal.StringUtil;

import java.io.IOException;
import java.util.Locale;

public final class TextAppender {
  //#region @Statics

  public static final String[] FORM_CONTROL_TAGS = { "input", "keygen", "object", "select", "textarea" };

  /**
   * Shifts only 'A' through 'Z' by the fixed distance to lowercase, so 'Q' becomes 'q'; other
   * characters, including non-ASCII letters such as 'Ä', come back unchanged.
   */
  public static char toLowerAsciiChar(char value) {
    return value >= 'A' && value <= 'Z' ? (char)(value + 'a' - 'A') : value;
  }

  public static String toLowerAscii(String value) {
    if (value == null) return "";
    // The char array is copied only at the first changed character, so an input that is already
    // lowercase returns the same String instance; null yields the empty string.
    char[] resultChars = null;
    for (int i = 0; i < value.length(); ++i) {
      var oldChar = value.charAt(i);
      var newChar = toLowerAsciiChar(oldChar);
      if (oldChar != newChar) {
        if (resultChars == null) resultChars = value.toCharArray();
        resultChars[i] = newChar;
      }
    }
    return resultChars == null ? value : new String(resultChars);
  }

  public static boolean equalsIgnoreAsciiCase(String value1, String value2) {
    // value1 must not be null because its length is read; a null value2 or a length mismatch gives
    // false without scanning.
    if (value2 != null && value1.length() == value2.length()) {
      for (int i = 0; i < value1.length(); ++i) {
        if (toLowerAsciiChar(value1.charAt(i)) != toLowerAsciiChar(value2.charAt(i))) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  /** True if the trimmed text ends in 'i' or 's' preceded by whitespace or a quote. */
  public static boolean endsWithSuffixIs(String candidate) {
    var trimmed = candidate.trim();
    // At least two characters must remain after trimming, so "s" gives 0 < 1 and returns false.
    if (trimmed.length() - 1 < 1) return false;
    var prevChar = trimmed.charAt(trimmed.length() - 1 - 1);
    if (!StringUtil.isWhitespace(prevChar) && prevChar != '\'' && prevChar != '"') return false;
    // For "it's" the previous char is a quote and the last is 's', giving true; for "a is" the
    // previous char is 'i', giving false.
    var lastChar = toLowerAsciiChar(trimmed.charAt(trimmed.length() - 1));
    return lastChar == 'i' || lastChar == 's';
  }

  /**
   * Unlike toLowerAscii this applies full Unicode lowering, and the root locale keeps the result
   * the same whatever the default locale is.
   */
  public static String toLowerRoot(String value) { return value == null ? "" : value.toLowerCase(Locale.ROOT); }

  /**
   * Mode 1 makes the append methods and toString treat the target as a StringBuilder.
   */
  public static TextAppender forBuilder(StringBuilder target) { return target == null ? new TextAppender(target, 0) : new TextAppender(target, 1); }

  //#endregion

  //#region @InstanceFields

  public final Appendable target;
  /** 0: generic Appendable; otherwise the target is a StringBuilder. */
  public final int mode;

  //#endregion

  //#region Direct APIs

  public final TextAppender appendChar(char value) {
    try {
      switch (mode) {
        // Only this generic branch can raise IOException; the StringBuilder branch declares none.
        case 0: target.append(value); break;
        default: ((StringBuilder)target).append(value);
      }
    } catch (IOException error) {
      throw new UncheckedIOException(error);
    }
    return this;
  }
  public final TextAppender appendSequence(CharSequence value) {
    try {
      switch (mode) {
        case 0: target.append(value); break;
        default: ((StringBuilder)target).append(value);
      }
    } catch (IOException error) {
      throw new UncheckedIOException(error);
    }
    return this;
  }

  //#endregion

  //#region Java Basics

  @Override
  public String toString() {
    // Only mode 1 returns the built text; any other mode falls back to Object's identity string
    // and does not read the target.
    switch (mode) {
      case 1: return ((StringBuilder)target).toString();
      default: return super.toString();
    }
  }

  //#endregion

  public TextAppender(Appendable target, int mode) { this.mode = mode; this.target = target; }
}
