/*
 * A function whose behaviour is picked by an index given at construction. Index 25 makes the
 * per-unit name map that TemporalNames.addUnitEntry stores under a time unit.
 */
package app.text;

import java.util.HashMap;
import java.util.function.Function;

public final class IndexedFunction implements Function<Object, Object> {
  public final int index;

  public IndexedFunction(int index) {
    this.index = index;
  }

  @Override
  public Object apply(Object key) {
    if (index == 25) return new HashMap<String, Integer>();
    throw new IllegalStateException("No function with index " + index);
  }
}
