/* An item that extraction leaves out on purpose, with no error recorded for it. */
package app.errors;

public class SkippedItemException extends ExceptionWithMessage {
  public SkippedItemException(String message) {
    super(message);
  }
}
