/*
 * Function whose mapping is fixed by an ordinal: 0 turns a Locale into a Localization of its
 * language and country, 1 takes a map entry's key as a ChronoUnit, 2 to 5 apply l_2 and c0_2 calls
 * using the names img, src, itemtype and li, and any other ordinal casts the input to Value.
 */
package app.model;

import app.data.Value;

import app.text.StringHelper;

import app.util.Preconditions;

import b4.l_2;

import d4.c0_2;

import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/**
 * Function whose behaviour is chosen by the ordinal given at construction.
 */
public final class ValueExtractor implements Function {

    public final int ordinal;

    public ValueExtractor(int ordinal) {
        this.ordinal =
                ordinal;
    }

    @Override
    public final Object apply(Object input) {
        switch (ordinal) {
            case 0:
                final Locale locale =
                        (Locale) input;

                return new Localization(locale.getLanguage(), locale.getCountry());
            case 1:
                final Map.Entry entry =
                        (Map.Entry) input;

                return (ChronoUnit) entry.getKey();
            case 2:
                final l_2 imageParent =
                        (l_2) input;
                // The constant tag is checked and normalized before use; ordinal 2 returns the
                // result of c0_2.a as a stream, while ordinal 5 returns it unconverted.
                Preconditions.requireNotEmpty("img");
                final String imageTag =
                        StringHelper.normalize("img");

                return c0_2.a(new d4.l_2(7, imageTag), imageParent).stream();
            case 3:
                return ((l_2) input).c("src");
            case 4:
                return ((l_2) input).S("itemtype").stream();
            case 5:
                final l_2 itemParent =
                        (l_2) input;
                Preconditions.requireNotEmpty("li");
                final String itemTag =
                        StringHelper.normalize("li");

                return c0_2.a(new d4.l_2(7, itemTag), itemParent);
        }

        // Reached by ordinals outside 0 to 5; null input passes through as null, and anything that
        // is not a Value throws ClassCastException.
        return Value.class.cast(input);
    }
}
