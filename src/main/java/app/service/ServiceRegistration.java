/*
 * Pairs a service key with the node type registered under it.
 */
package app.service;

public final class ServiceRegistration {

  public final ServiceKey key;

  public final Class<? extends Node> type;

  public ServiceRegistration(ServiceKey key, Class<? extends Node> type) {
    this.key = key;
    this.type = type;
  }
}
