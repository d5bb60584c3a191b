/*
 * Immutable pairing of an Instant with a flag marking it as approximate; OffsetDateTime input and
 * parsed strings both produce exact values, so only the two-argument constructor can set the flag.
 */
package app.model;

import app.errors.ExceptionWithMessage;

import app.text.MessageFormatter;

import java.io.Serializable;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;

/**
 * Wrapper class for {@link Instant}.
 */
public final class DateWrapper implements Serializable {

    public final Instant instant;

    public final boolean approximation;

    public DateWrapper(Instant instant, boolean approximation) {
        this.instant =
                instant;
        this.approximation =
                approximation;
    }

    public DateWrapper(OffsetDateTime time) {
        this(time.toInstant(), false);
    }

    /**
     * Returns null for null text instead of throwing; text that Instant.parse rejects becomes an
     * ExceptionWithMessage that quotes the text and keeps the parse error as its cause.
     */
    public static DateWrapper parse(String text) throws ExceptionWithMessage {
        if (text != null) {
            try {
                return new DateWrapper(Instant.parse(text), false);
            } catch (DateTimeParseException e) {
                throw new ExceptionWithMessage(MessageFormatter.concat("Could not parse date: \"", text, "\""), e);
            }
        }

        return null;
    }

    @Override
    public final String toString() {
        return "DateWrapper{" +
                "instant=" + instant +
                ", isApproximation=" + approximation +
                '}';
    }
}
