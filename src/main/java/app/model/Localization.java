/*
 * Immutable language and optional country pair with an English, GB default; equality and hashing
 * handle the country null-safely, so a null country only equals another null country.
 */
package app.model;

import app.text.MessageFormatter;

import java.io.Serializable;
import java.util.Objects;

public final class Localization implements Serializable {

    public static final Localization DEFAULT = new Localization("en", "GB");

    /**
     * Language code.
     */
    public final String language;

    /**
     * Country code, may be null.
     */
    public final String country;

    public Localization(String language, String country) {
        this.language =
                language;
        this.country =
                country;
    }

    /**
     * Joins the language code and, if present, the country code with a hyphen.
     */
    public final String toLanguageTag() {
        // A null country leaves the bare language, so (en, null) gives "en", while (en, GB)
        // appends a suffix built by MessageFormatter.prefixed.
        String suffix =
                country == null ? "" : MessageFormatter.prefixed("-", country);
        String value =
                language + suffix;

        return value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Localization)) {
            return false;
        }

        Localization other =
                (Localization) o;

        return language.equals(other.language) && Objects.equals(country, other.country);
    }

    @Override
    public final int hashCode() {
        // Language must be non-null here and in equals; the country adds its hash, or 0 when null,
        // which keeps hashing consistent with equals.
        int code =
                31 * language.hashCode();

        return code + Objects.hashCode(country);
    }

    @Override
    public final String toString() {
        return MessageFormatter.concat("Localization[", toLanguageTag(), "]");
    }
}
