/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor.search;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;

public abstract class SearchExtractor extends ListExtractor<InfoItem> {
}
