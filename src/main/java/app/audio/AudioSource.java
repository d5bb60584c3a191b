/*
 * A source that DispatchingExtractor hands to its audio collector.
 */
package app.audio;

import app.media.extract.Source;

public interface AudioSource extends Source {
}
