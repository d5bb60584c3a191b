/*
 * Collects one kind of media item (0 video, 1 audio, 2 comments) in the collector role of
 * OrientationHelper. A collect call reads the source's name and url, whose failures reach the
 * caller, and its links, whose failure is filed in this collector's own error list while the item
 * is still returned with no entries. Every layout method throws, as in DispatchingExtractor.
 */
package app.video;

import android.view.View;

import java.util.List;

import app.audio.AudioSource;
import app.comments.CommentSource;
import app.errors.ExceptionWithMessage;
import app.media.extract.MediaItem;
import app.media.extract.OrientationHelper;
import app.media.extract.Source;

public final class ItemCollector extends OrientationHelper {

  /** 0 for video, 1 for audio, 2 for comments. */
  public final int kind;

  public ItemCollector(int types, int kind) {
    super(types);
    this.kind = kind;
  }

  public Object collectVideo(VideoSource source) throws ExceptionWithMessage {
    return collect(source);
  }

  public Object collectAudio(AudioSource source) throws ExceptionWithMessage {
    return collect(source);
  }

  public Object collectComments(CommentSource source) throws ExceptionWithMessage {
    return collect(source);
  }

  // The item's rank is the types value given at construction and its size is this collector's kind.
  private MediaItem collect(Source source) throws ExceptionWithMessage {
    MediaItem item = new CollectedItem(offset, kind, source.getUrl(), source.getName());
    try {
      List links = source.getLinks();
      if (links != null) {
        item.entries = links;
      }
    } catch (ExceptionWithMessage e) {
      addError(e);
    }
    return item;
  }

  /** A media item built by a collector; static so that it serializes without the collector. */
  public static final class CollectedItem extends MediaItem {
    public CollectedItem(int rank, int size, String url, String name) {
      super(rank, size, url, name);
    }
  }

  @Override
  public Object extractItem(Source source) throws ExceptionWithMessage {
    return collect(source);
  }

  // The layout methods have no implementation in a collector.
  @Override public int getDecoratedStart(View view) { throw new AbstractMethodError(); }
  @Override public int getDecoratedEnd(View view) { throw new AbstractMethodError(); }
  @Override public int getDecoratedMeasurement(View view) { throw new AbstractMethodError(); }
  @Override public int getDecoratedOtherMeasurement(View view) { throw new AbstractMethodError(); }
  @Override public int getTotalSpace() { throw new AbstractMethodError(); }
  @Override public int getEndAfterPadding() { throw new AbstractMethodError(); }
  @Override public int getStartAfterPadding() { throw new AbstractMethodError(); }
  @Override public int getModeSize() { throw new AbstractMethodError(); }
  @Override public int getEndPadding() { throw new AbstractMethodError(); }
  @Override public int getStartPadding() { throw new AbstractMethodError(); }
  @Override public int getSpaceChange() { throw new AbstractMethodError(); }
  @Override public int getTransformedEndWithDecoration(View view) { throw new AbstractMethodError(); }
  @Override public int getTransformedStartWithDecoration(View view) { throw new AbstractMethodError(); }
  @Override public void offsetChildren(int amount) { throw new AbstractMethodError(); }
}
