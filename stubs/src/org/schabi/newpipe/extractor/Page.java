/* Stand-in for the NewPipe Extractor library (not on Maven Central): a next-page address. */
package org.schabi.newpipe.extractor;

public class Page {
    private final String url;

    public Page(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
