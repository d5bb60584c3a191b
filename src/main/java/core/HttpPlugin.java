/*
 * Marks a class that contributes settings to the HTTP client; RetryableStatusCodes is one.
 */
package core;

public interface HttpPlugin {
}
