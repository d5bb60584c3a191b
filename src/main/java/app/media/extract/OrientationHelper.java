/*
 * Serves two roles through one set of untyped fields: a layout helper that measures views along
 * one axis, and a collector that runs extraction over sources and gathers the items and errors.
 * The constructor fixes the role by deciding what items and buffer hold. In the collector role,
 * extract calls the subclass's extractItem, appends the result to items and files failures in
 * buffer, which getErrors exposes read-only. The collection methods cast those fields to
 * ArrayList, so they work only on instances built with the int constructor.
 */
package app.media.extract;

import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.errors.ExceptionWithMessage;
import app.errors.SkippedItemException;

// Shared base of the layout orientation helpers and the item collectors.

public abstract class OrientationHelper {

  /** Layout manager or collected items, depending on the constructor. */
  public final Object items;

  /** Scratch rect or collected errors, depending on the constructor. */
  public final Object buffer;

  /** Last measured space, or the value given at construction. */
  public int offset = Integer.MIN_VALUE;

  /**
   * Layout role: buffer is a scratch Rect and offset stays at Integer.MIN_VALUE.
   */
  public OrientationHelper(RecyclerView.LayoutManager layoutManager) {
    buffer = new Rect();
    items = layoutManager;
  }

  /**
   * Collector role: items and buffer start as empty lists, and offset holds the given types value.
   */
  public OrientationHelper(int types) {
    items = new ArrayList<>();
    buffer = new ArrayList<>();
    this.offset = types;
  }

  public void addError(Exception exception) {
    ((ArrayList) buffer).add(exception);
  }

  /**
   * A SkippedItemException drops the item with no record, other ExceptionWithMessage failures go
   * to addError, and unchecked exceptions reach the caller.
   */
  public void extract(Source source) {
    try {
      // A result that is not a MediaItem throws ClassCastException here, which the catches below
      // do not handle.
      MediaItem item = (MediaItem)extractItem(source);
      ((ArrayList)items).add(item);
    } catch (SkippedItemException e) {
      // the item is skipped without an error
    } catch (ExceptionWithMessage ex) {
      addError(ex);
    }
  }

  public abstract Object extractItem(Source source) throws ExceptionWithMessage;
  public abstract int getDecoratedStart(View view);
  public abstract int getDecoratedEnd(View view);
  public abstract int getDecoratedMeasurement(View view);
  public abstract int getDecoratedOtherMeasurement(View view);
  public abstract int getTotalSpace();
  public abstract int getEndAfterPadding();
  public abstract int getStartAfterPadding();
  public abstract int getModeSize();
  public abstract int getEndPadding();
  public abstract int getStartPadding();
  public abstract int getSpaceChange();
  public abstract int getTransformedEndWithDecoration(View view);
  public abstract int getTransformedStartWithDecoration(View view);
  public abstract void offsetChildren(int amount);

  /**
   * Returns a read-only view rather than a copy, so errors added later still appear in it.
   */
  public List getErrors() {
    return Collections.unmodifiableList((ArrayList)buffer);
  }
}
