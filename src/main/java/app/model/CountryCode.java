/*
 * Immutable wrapper around a country code string whose equality, hash and text form all come
 * straight from that string, so two instances with the same code are interchangeable.
 */
package app.model;

import java.io.Serializable;

public final class CountryCode implements Serializable {

    /**
     * United Kingdom country code.
     */
    public static final CountryCode UNITED_KINGDOM = new CountryCode("GB");

    public final String code;

    /**
     * Stores the code as given, without case folding or checks, so "gb" and "GB" compare unequal.
     */
    public CountryCode(String code) {
        this.code =
                code;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof CountryCode)) {
            return false;
        }

        CountryCode other =
                (CountryCode) o;

        return code.equals(other.code);
    }

    @Override
    public final int hashCode() {
        return code.hashCode();
    }

    @Override
    public final String toString() {
        return code;
    }
}
