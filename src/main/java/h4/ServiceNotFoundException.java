/*
 * Reports that no service is registered under a requested name.
 */
package h4;

import app.errors.ExceptionWithMessage;

public class ServiceNotFoundException extends ExceptionWithMessage {
  public ServiceNotFoundException(String message) {
    super(message);
  }
}
