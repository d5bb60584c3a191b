/*
 * Holds one image's url, height, width and estimated resolution level, all fixed at construction.
 * toString prints the level by its name rather than as a raw number.
 */
package app.media.extract;

import java.io.Serializable;

import app.text.MessageFormatter;
import java.util.Objects;

/** Represents an image or thumbnail associated with an item, typically containing its URL, height and width as well as important metadata
 *  such as the estimated resolution level as defined in {@link #resolutionLevel}. */
public final class ImageInfo implements Serializable {

  /**
   * Url where the image is hosted.
   */
  public final String url;

  /**
   * Image height.
   */
  public final int height;

  /**
   * Image width.
   */
  public final int width;

  /**
   * Estimated resolution level of the image.
   */
  public final int resolutionLevel;

  public ImageInfo(String url, int height, int width, int estimatedResolutionLevel) {
    this.url = url;
    this.height = height;
    this.width = width;
    Objects.requireNonNull(estimatedResolutionLevel, "estimatedResolutionLevel is null");
    this.resolutionLevel = estimatedResolutionLevel;
  }

  @Override
  public String toString() {
    // The int level is turned into a display name by MessageFormatter before it is printed.
    String levelName = MessageFormatter.levelName(resolutionLevel);
    return "Image {"
        +"url="+url
        +", height="+height
        +", width="+width
        +", estimatedResolutionLevel="+levelName
        +"}";
  }
}
