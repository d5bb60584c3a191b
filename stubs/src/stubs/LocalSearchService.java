/*
 * Stand-in for the video site's service in the NewPipe Extractor library (not on Maven Central):
 * service 0 builds search URLs on the address in the system property search.base.url (default
 * http://127.0.0.1:8767, where stubs.SearchServer answers), fetches them through the app's own
 * downloader (core.AppGlobals.downloader) and parses the JSON pages that SearchServer writes.
 */
package stubs;

import core.AppGlobals;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.search.SearchExtractor;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

public final class LocalSearchService extends StreamingService {
    static String baseUrl() {
        return System.getProperty("search.base.url", "http://127.0.0.1:8767");
    }

    @Override
    public int getServiceId() {
        return 0;
    }

    @Override
    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new SearchQueryHandlerFactory() {
            @Override
            public String getUrl(String query, List<String> contentFilter, String sortFilter) {
                // The content and sort filters are ignored here, whereas the library's YouTube
                // factory turns the content filter into a URL parameter.
                return baseUrl() + "/search?q=" + URLEncoder.encode(query, StandardCharsets.UTF_8);
            }
        };
    }

    @Override
    public SearchExtractor getSearchExtractor(SearchQueryHandler handler) {
        return new SearchExtractor() {
            private InfoItemsPage<InfoItem> initialPage;

            @Override
            public void fetchPage() throws IOException {
                initialPage = getPage(new Page(handler.url));
            }

            @Override
            public InfoItemsPage<InfoItem> getInitialPage() {
                return initialPage;
            }

            @Override
            public InfoItemsPage<InfoItem> getPage(Page page) throws IOException {
                Response response = AppGlobals.downloader.get(page.getUrl(), null, AppGlobals.localization);
                if (response.code != 200) {
                    throw new IOException("Search failed: HTTP " + response.code);
                }
                try {
                    JSONObject json = new JSONObject(response.body);
                    JSONArray array = json.getJSONArray("items");
                    List<InfoItem> items = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        items.add(new StreamInfoItem("https://www.youtube.com/watch?v=" + o.getString("id"),
                                o.getString("title"), o.optString("thumbnail"), o.optLong("duration", -1),
                                o.optString("channel"), o.optString("uploaded"), o.optLong("views", -1)));
                    }
                    String next = json.optString("next", "");
                    return new InfoItemsPage<>(items, next.isEmpty() ? null : new Page(next));
                } catch (JSONException e) {
                    throw new IOException("Unreadable search page", e);
                }
            }
        };
    }
}
