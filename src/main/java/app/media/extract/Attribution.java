/*
 * Holds, unchanged after construction, the title of the source an item belongs to and the link it
 * was extracted from.
 */
package app.media.extract;

import java.io.Serializable;

public final class Attribution implements Serializable {

  /** Title of the source to which this item belongs. */
  public final String title;

  /** Link to the source from which this item was extracted. */
  public final String link;

  public Attribution(String title, String link) {
    this.title = title;
    this.link = link;
  }
}
