/*
 * Declares what an extractor reads from an input: a name, plus a url and links whose lookups may
 * fail with ExceptionWithMessage.
 */
package app.media.extract;

import java.util.List;

import app.errors.ExceptionWithMessage;

public interface Source {

  /** Gets the name of the source. */
  String getName();

  /** Gets the url of the source. */
  String getUrl() throws ExceptionWithMessage;

  /** Gets the list of links to the source. */
  List getLinks() throws ExceptionWithMessage;
}
