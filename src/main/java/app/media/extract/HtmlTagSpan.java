/*
 * Acts as a search state that stops a scan once a span's text equals its tag name, marking that
 * span in the shared flags.
 */
package app.media.extract;

import android.text.TextUtils;

import app.core.SearchState;
import app.core.SpanMetadata;

public final class HtmlTagSpan implements SearchState {

  public final int kind;
  public final String tagName;

  public HtmlTagSpan(int kind, String name) {
    this.kind = kind;
    this.tagName = name;
  }

  @Override
  public Object getResult() {
    return this;
  }

  @Override
  public boolean handleMatch(CharSequence text, int start, int end, SpanMetadata flags) {
    CharSequence content = text.subSequence(start, end);
    // On a match, state keeps its low two bits, gains bit value 4 and loses all others; for
    // example 11 becomes 7.
    if (TextUtils.equals(content, this.tagName)) {
      // mark the matched span
      flags.state = ((flags.state & 3) | 4);
      // stop scanning
      return false;
    }
    // continue scanning
    return true;
  }

  @Override
  public String toString() {
    // Only kind 1 prints as an angle-bracketed tag; any other kind falls back to Object's default
    // text.
    switch (kind) {
      case 1:
        return "<"+this.tagName+">";
      default:
        return super.toString();
    }
  }
}
