/* The input from which a feed request builds its session task. */
package app.request;

public interface RequestInput {}
