/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

public class SearchQueryHandler {
    public final String originalUrl;
    public final String url;
    public final String searchString;
    public final List<String> contentFilters;
    public final String sortFilter;

    public SearchQueryHandler(String originalUrl, String url, String searchString, List<String> contentFilters, String sortFilter) {
        this.originalUrl = originalUrl;
        this.url = url;
        this.searchString = searchString;
        this.contentFilters = contentFilters;
        this.sortFilter = sortFilter;
    }
}
