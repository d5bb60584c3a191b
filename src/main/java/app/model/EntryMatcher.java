/*
 * Matches strings against a fixed key through ImageSizeResolver.matches, always passing the key
 * first and the candidate second.
 */
package app.model;

import app.text.ImageSizeResolver;

import java.util.Collection;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Predicate chosen by ordinal: 0 tests whether any value in a map entry's collection matches the key,
 * any other ordinal tests a single string against the key.
 */
public final class EntryMatcher implements Predicate {

    public final int ordinal;

    public final ImageSizeResolver helper;

    public final String key;

    public EntryMatcher(ImageSizeResolver helper, String key, int ordinal) {
        this.ordinal =
                ordinal;
        this.helper =
                helper;
        this.key =
                key;
    }

    @Override
    public final boolean test(Object input) {
        switch (ordinal) {
            case 0:
                // Builds an ordinal-1 matcher sharing the same helper and key to test each
                // element; an empty collection gives false, and the stream stops at the first
                // match.
                return ((Collection) ((Map.Entry) input).getValue()).stream().anyMatch(new EntryMatcher(helper, key, 1));
        }

        return helper.matches(key, (String) input);
    }
}
