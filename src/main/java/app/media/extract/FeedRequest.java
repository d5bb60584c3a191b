/*
 * Base for feed requests: subclasses supply the request spec and build a session task from input,
 * while this class keeps a sort order and wraps the tag in a kind-0 HtmlTagSpan.
 */
package app.media.extract;

import java.util.Collections;
import java.util.List;

import app.model.CountryCode;
import app.model.Localization;
import app.request.RequestInput;
import app.request.RequestSpec;
import app.session.AbstractSessionTask;

public abstract class FeedRequest {

  public abstract RequestSpec getRequestSpec();
  public abstract AbstractSessionTask createResponse(RequestInput input);

  public final int sortOrder;
  public final HtmlTagSpan tagSpan;

  public FeedRequest(int sortOrder, String tag) {
    this.sortOrder = sortOrder;
    this.tagSpan = new HtmlTagSpan(0, tag);
  }

  /**
   * Both defaults are immutable one-element lists, so callers cannot add to them.
   */
  public List getDefaultFilters() {
    return Collections.singletonList(CountryCode.UNITED_KINGDOM);
  }

  public List getDefaultSorts() {
    return Collections.singletonList(Localization.DEFAULT);
  }

  /**
   * Joins sortOrder and tag with a colon, so 3 and "news" give "3:news"; being final, every
   * subclass prints this way.
   */
  @Override
  public final String toString() {
    String tag = this.tagSpan.tagName;
    return this.sortOrder+":"+tag;
  }
}
