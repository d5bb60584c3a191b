/*
 * Checks the combiner that merges two partial Joiner results. The delimiter goes between non-empty
 * parts, an empty part on either side adds none, and the merged joiner still accepts elements.
 * Joiners come from ErrorFactory with "," and are filled through Appender.
 */
package app.text;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The joining collector's combiner: two partial joins merge with the delimiter between them. */
public class MergerTest {
    private static Joiner join(String... elements) {
        Joiner joiner = (Joiner) new ErrorFactory(0, ",").get();
        for (String element : elements) new Appender().accept(joiner, element);
        return joiner;
    }

    @Test
    public void mergedPartsKeepTheDelimiterAndAnEmptyPartAddsNone() {
        Joiner merged = (Joiner) new Merger(0).apply(join("a", "b"), join("c"));
        new Appender().accept(merged, "d");
        assertEquals("a,b,c,d", merged.builder.toString());
        // An empty side adds no leading or trailing comma.
        assertEquals("a", ((Joiner) new Merger(0).apply(join("a"), join())).builder.toString());
        assertEquals("c", ((Joiner) new Merger(0).apply(join(), join("c"))).builder.toString());
    }
}
