/*
 * Base type for extracted media: each subclass carries a rank, size, url and name fixed at
 * construction, plus an entries list that can be reassigned.
 */
package app.media.extract;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public abstract class MediaItem implements Serializable {

  public final int rank;

  public final int size;

  /** Url at which the media item locates. */
  public final String url;

  /** Name of the media item. */
  public final String name;

  public MediaItem(int rank, int size, String url, String name) {
    this.rank = rank;
    this.size = size;
    this.url = url;
    this.name = name;
  }

  /**
   * Starts as the shared immutable Collections.EMPTY_LIST, so calling add on it throws
   * UnsupportedOperationException until a new list is assigned.
   */
  public List entries = Collections.EMPTY_LIST;

  @Override
  public String toString() {
    return getClass().getSimpleName()+"[url=\""+url+"\", name=\""+name+"\"]";
  }
}
