/*
 * Builds an object from the stored message on each call, without throwing it. Kind 0 gives a
 * Joiner, kind 1 an IllegalArgumentException and any other kind an ExceptionWithMessage, each
 * exception with a prefixed message.
 */
package app.text;

import app.errors.ExceptionWithMessage;

import java.util.function.Supplier;

public final class ErrorFactory
  implements Supplier<Object>
{ @Override
  public final Object get() {
    switch (kind) {
      // In this branch the message serves as the Joiner's delimiter, not as error text.
      case 0: return new Joiner(message);
      case 1: return new IllegalArgumentException(MessageFormatter.concat("Not a localization code: ", message));
      default: return new ExceptionWithMessage(MessageFormatter.concat("Unable to parse the date: ", message));
    }
  }

  public final int kind;
  public final String message;

  public ErrorFactory(int kind, String message) { this.kind = kind; this.message = message; }
}
