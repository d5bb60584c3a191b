/*
 * Collects items from mixed sources by handing each source to one of three ItemCollector
 * instances, chosen by whether it is a video, audio or comment source. It uses the collector role
 * of OrientationHelper, so the inherited extract appends whatever the chosen collector returns to
 * this object's items list. Errors sit in four lists, its own buffer and each collector's, and
 * getErrors merges them in a fixed order. Every layout method throws, so an instance cannot serve
 * as a layout helper.
 */
package app.media.extract;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.audio.AudioSource;
import app.comments.CommentSource;
import app.errors.ExceptionWithMessage;
import app.video.ItemCollector;
import app.video.VideoSource;

public final class DispatchingExtractor extends OrientationHelper {

  public final ItemCollector videoExtractor;
  public final ItemCollector audioExtractor;
  public final ItemCollector commentExtractor;

  /**
   * Each collector gets the same types value; the second argument is 0, 1 and 2 for the video,
   * audio and comment collectors.
   */
  public DispatchingExtractor(int types) {
    super(types);
    this.videoExtractor = new ItemCollector(types, 0);
    this.audioExtractor = new ItemCollector(types, 1);
    this.commentExtractor = new ItemCollector(types, 2);
  }

  @Override
  public Object extractItem(Source source) throws ExceptionWithMessage {
    // The checks run video, audio, comments, so a source implementing more than one of these
    // interfaces goes to the first match.
    if (source instanceof VideoSource) {
      return videoExtractor.collectVideo((VideoSource)source);
    }
    if (source instanceof AudioSource) {
      return audioExtractor.collectAudio((AudioSource)source);
    }
    if (source instanceof CommentSource) {
      return commentExtractor.collectComments((CommentSource)source);
    }
    // This IllegalArgumentException is not caught by extract, so an unknown source type reaches
    // the caller instead of being recorded as an error.
    throw new IllegalArgumentException("Invalid extractor type: "+source);
  }

  @Override
  public List getErrors() {
    // Copies this extractor's own errors first, then appends the video, audio and comment
    // collectors' errors in that order; the result is a snapshot, unlike the live view the base
    // class returns.
    ArrayList errors = new ArrayList(
        Collections.unmodifiableList((ArrayList)buffer));
    errors.addAll(Collections.unmodifiableList((ArrayList)videoExtractor.buffer));
    errors.addAll(Collections.unmodifiableList((ArrayList)audioExtractor.buffer));
    errors.addAll(Collections.unmodifiableList((ArrayList)commentExtractor.buffer));
    return Collections.unmodifiableList(errors);
  }

  // The layout methods have no implementation in this extractor.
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
