/*
 * Pool object that ObjectFactory kind 7 creates fresh for each caller. Nothing in the app reads
 * from it, so it carries no members.
 */
package app.text;

public final class ResourcePool {
}
