/* Stand-in for the NewPipe Extractor library (not on Maven Central): the request the app's downloader runs. */
package org.schabi.newpipe.extractor.downloader;

import app.model.Localization;
import java.util.List;
import java.util.Map;

public final class Request {
    public final String method;
    public final String url;
    public final Map<String, List<String>> headers;
    public final byte[] body;
    public final Localization localization;

    public Request(String method, String url, Map<String, List<String>> headers, byte[] body, Localization localization) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.localization = localization;
    }
}
