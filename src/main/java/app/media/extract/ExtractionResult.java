/*
 * Pairs the media items from an extraction run with their attribution, built either from a list
 * directly or from a collecting helper.
 */
package app.media.extract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ExtractionResult {

  /** The extracted media items. */
  public final List<MediaItem> items;

  /** Where the items came from. */
  public final Attribution origin;

  public ExtractionResult(OrientationHelper helper, Attribution origin) {
    this(collectedItems(helper), origin);
  }

  public ExtractionResult(List<MediaItem> items, Attribution origin) {
    this.items = items;
    this.origin = origin;
  }

  // The errors are fetched but not kept.
  private static List<MediaItem> collectedItems(OrientationHelper helper) {
    // A read-only view over the helper's live list, so items the helper gathers later still show
    // up in this result.
    List<MediaItem> items = Collections.unmodifiableList((ArrayList)helper.items);
    helper.getErrors();
    return items;
  }

  /**
   * Shared result with no items and a null origin.
   */
  public static final ExtractionResult
    EMPTY = new ExtractionResult(Collections.EMPTY_LIST, null);
}
