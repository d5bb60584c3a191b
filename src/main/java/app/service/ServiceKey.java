/*
 * Names a service; ObjectFactory kind 8 builds one with an empty name.
 */
package app.service;

public final class ServiceKey {

  public final String name;

  public ServiceKey(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
