/* The type that ValueExtractor's default ordinal casts its input to; nothing else is known of it. */
package app.data;

public interface Value {}
