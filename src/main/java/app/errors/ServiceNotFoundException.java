/*
 * Reports that no service is registered under a requested name.
 */
package app.errors;

public class ServiceNotFoundException extends ExceptionWithMessage {
  public ServiceNotFoundException(String message) {
    super(message);
  }
}
