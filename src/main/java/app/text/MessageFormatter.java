/* Builds the short texts of messages and toString results. */
package app.text;

public final class MessageFormatter {
  private MessageFormatter() {}

  public static String concat(Object... parts) {
    StringBuilder sb = new StringBuilder();
    for (Object part : parts) sb.append(part);
    return sb.toString();
  }

  public static String prefixed(String prefix, String value) {
    return prefix + value;
  }

  /** The name of an image's estimated resolution level: 0 unknown, then low, medium and high. */
  public static String levelName(int level) {
    switch (level) {
      case 1: return "LOW";
      case 2: return "MEDIUM";
      case 3: return "HIGH";
      default: return "UNKNOWN";
    }
  }
}
