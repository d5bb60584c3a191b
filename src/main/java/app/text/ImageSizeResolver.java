/* Tells whether a candidate string matches a key; EntryMatcher passes the key first. */
package app.text;

public interface ImageSizeResolver {
  boolean matches(String key, String candidate);
}
