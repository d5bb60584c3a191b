/*
 * A source that DispatchingExtractor hands to its comment collector.
 */
package app.comments;

import app.media.extract.Source;

public interface CommentSource extends Source {
}
