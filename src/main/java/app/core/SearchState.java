/* A scan over text spans: handleMatch is called per span until it returns false; getResult gives what the scan found. */
package app.core;

public interface SearchState {
  Object getResult();

  boolean handleMatch(CharSequence text, int start, int end, SpanMetadata flags);
}
