/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

public abstract class SearchQueryHandlerFactory {
    public abstract String getUrl(String query, List<String> contentFilter, String sortFilter);
}
