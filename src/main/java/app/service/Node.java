/*
 * Base type of the nodes a ServiceRegistration is made for; ObjectFactory kind 8 uses only its
 * class.
 */
package app.service;

public abstract class Node {
}
