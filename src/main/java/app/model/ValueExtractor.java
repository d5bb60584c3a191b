/*
 * Function whose mapping is fixed by an ordinal: 0 turns a Locale into a Localization of its
 * language and country, 1 takes a map entry's key as a ChronoUnit, 2 to 5 apply jsoup Element and Collector calls
 * using the names img, src, itemtype and li, and any other ordinal casts the input to Value.
 */
package app.model;

import app.data.Value;

import org.jsoup.internal.Normalizer;

import org.jsoup.helper.Validate;

import org.jsoup.nodes.Element;

import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;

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
                final Element imageParent =
                        (Element) input;
                // The constant tag is checked and normalized before use; ordinal 2 returns the
                // result of Collector.collect as a stream, while ordinal 5 returns it unconverted.
                Validate.notEmpty("img");
                final String imageTag =
                        Normalizer.normalize("img");

                return Collector.collect(new Evaluator.Tag(imageTag), imageParent).stream();
            case 3:
                return ((Element) input).attr("src");
            case 4:
                return ((Element) input).getElementsByAttribute("itemtype").stream();
            case 5:
                final Element itemParent =
                        (Element) input;
                Validate.notEmpty("li");
                final String itemTag =
                        Normalizer.normalize("li");

                return Collector.collect(new Evaluator.Tag(itemTag), itemParent);
        }

        // Reached by ordinals outside 0 to 5; null input passes through as null, and anything that
        // is not a Value throws ClassCastException.
        return Value.class.cast(input);
    }
}
