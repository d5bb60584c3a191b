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
    secondWords, minuteWords, hourWords, dayWords, weekWords, monthWords, yearWords;

  public TemporalNames(String name,
      String[] secondWords, String[] minuteWords, String[] hourWords, String[] dayWords,
      String[] weekWords, String[] monthWords, String[] yearWords) {
    // Arrays.asList wraps each array without copying, so later writes to an array show in its
    // list, and the lists cannot grow or shrink.
    List<String> seconds = Arrays.asList(secondWords);
    List<String> minutes = Arrays.asList(minuteWords);
    List<String> hours = Arrays.asList(hourWords);
    List<String> days = Arrays.asList(dayWords);
    List<String> weeks = Arrays.asList(weekWords);
    List<String> months = Arrays.asList(monthWords);
    List<String> years = Arrays.asList(yearWords);

    this.unitNames = new EnumMap(ChronoUnit.class);
    this.name = name;
    this.secondWords = seconds;
    this.minuteWords = minutes;
    this.hourWords = hours;
    this.dayWords = days;
    this.weekWords = weeks;
    this.monthWords = months;
    this.yearWords = years;
  }

  public final void addUnitEntry(ChronoUnit unit, String variant) {
    EnumMap unitMaps = this.unitNames;
    IndexedFunction mapFactory;
    mapFactory = new IndexedFunction(25);
    // computeIfAbsent runs mapFactory only when unit has no entry yet and stores what it returns; later
    // calls for the same unit reuse that map.
    Map weights = ((Map) unitMaps.computeIfAbsent(unit, mapFactory));
    // Every variant gets weight 2; adding the same variant again just writes 2 over it.
    weights.put(variant, 2);
  }
}
