/*
 * Holds a locale's name and seven string lists given as arrays, plus a per-ChronoUnit map from
 * name variants to a weight that addUnitEntry fills in.
 */
package app.locale.table;

import app.text.IndexedFunction;

import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class TemporalNames {

  /** Per time unit, the names mapped to their weight. */
  public final EnumMap unitNames;

  public final String name;

  public final List
    variant1, variant2, variant3, variant4, variant5, variant6, variant7;

  public TemporalNames(String name,
      String[] n1, String[] n2, String[] n3, String[] n4,
      String[] n5, String[] n6, String[] n7) {
    // Arrays.asList wraps each array without copying, so later writes to an array show in its
    // list, and the lists cannot grow or shrink.
    List<String> d1 = Arrays.asList(n1);
    List<String> d2 = Arrays.asList(n2);
    List<String> d3 = Arrays.asList(n3);
    List<String> d4 = Arrays.asList(n4);
    List<String> d5 = Arrays.asList(n5);
    List<String> d6 = Arrays.asList(n6);
    List<String> d7 = Arrays.asList(n7);

    this.unitNames = new EnumMap(ChronoUnit.class);
    this.name = name;
    this.variant1 = d1;
    this.variant2 = d2;
    this.variant3 = d3;
    this.variant4 = d4;
    this.variant5 = d5;
    this.variant6 = d6;
    this.variant7 = d7;
  }

  public final void addUnitEntry(ChronoUnit unit, String variant) {
    EnumMap m = this.unitNames;
    IndexedFunction fn;
    fn = new IndexedFunction(25);
    // computeIfAbsent runs fn only when unit has no entry yet and stores what it returns; later
    // calls for the same unit reuse that map.
    Map map = ((Map) m.computeIfAbsent(unit, fn));
    // Every variant gets weight 2; adding the same variant again just writes 2 over it.
    map.put(variant, 2);
  }
}
