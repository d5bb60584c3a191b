/* A checked failure of extraction or parsing that carries a message for the user, and its cause. */
package app.errors;

public class ExceptionWithMessage extends Exception {
  public ExceptionWithMessage(String message) {
    super(message);
  }

  public ExceptionWithMessage(String message, Throwable cause) {
    super(message, cause);
  }
}
