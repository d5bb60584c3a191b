/* The flags of one matched span, as bits of state, which a SearchState may update. */
package app.core;

public class SpanMetadata {
  public int state;
}
