/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.search.SearchExtractor;

public abstract class StreamingService {
    public abstract int getServiceId();

    public abstract SearchQueryHandlerFactory getSearchQHFactory();

    public abstract SearchExtractor getSearchExtractor(SearchQueryHandler handler);
}
