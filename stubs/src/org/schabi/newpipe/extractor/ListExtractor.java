/* Stand-in for the NewPipe Extractor library (not on Maven Central): only the members the app calls. */
package org.schabi.newpipe.extractor;

import java.util.List;

public abstract class ListExtractor<R extends InfoItem> {
    /**
     * Abstract in this stub, whereas the library's fetchPage is concrete and calls the subclass's
     * onFetchPage.
     */
    public abstract void fetchPage() throws java.io.IOException;

    public abstract InfoItemsPage<R> getInitialPage() throws java.io.IOException;
    public abstract InfoItemsPage<R> getPage(Page page) throws java.io.IOException;

    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> items;
        private final Page nextPage;

        public InfoItemsPage(List<T> items, Page nextPage) {
            this.items = items;
            this.nextPage = nextPage;
        }

        public List<T> getItems() {
            return items;
        }

        public Page getNextPage() {
            return nextPage;
        }
    }
}
