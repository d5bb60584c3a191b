/*
 * A source that DispatchingExtractor hands to its video collector.
 */
package app.video;

import app.media.extract.Source;

public interface VideoSource extends Source {
}
