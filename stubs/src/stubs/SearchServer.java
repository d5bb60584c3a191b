/*
 * Stand-in for the video site's search: a small HTTP server on 127.0.0.1 that answers
 * /search?q=<words>&page=<n> from a catalog file (stubs/catalog.json: id, title, channel, duration
 * in seconds, views, upload text) with the videos whose title or channel holds every word of the
 * query, PAGE_SIZE per page, as {"items":[...],"next":"<url of the next page>"}; it serves each
 * video's thumbnail at /thumb/<id>.png as a small solid PNG. stubs.LocalSearchService reads
 * pages from it at the address in the system property search.base.url.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchServer {
    public static final int PAGE_SIZE = 4;
    public final HttpServer server;
    private final JSONArray catalog;

    /** Binds to 127.0.0.1 on the given port (0 picks a free one) and starts serving the catalog file. */
    public SearchServer(int port, Path catalogFile) throws IOException, JSONException {
        catalog = new JSONArray(Files.readString(catalogFile));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/search", this::search);
        server.createContext("/thumb/", this::thumbnail);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String query = params.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        int page = Integer.parseInt(params.getOrDefault("page", "0"));
        try {
            List<JSONObject> matches = new ArrayList<>();
            for (int i = 0; i < catalog.length(); i++) {
                JSONObject video = catalog.getJSONObject(i);
                String text = (video.getString("title") + " " + video.getString("channel")).toLowerCase(Locale.ROOT);
                boolean all = !query.isEmpty();
                for (String word : query.split("\\s+")) {
                    all &= text.contains(word);
                }
                if (all) {
                    matches.add(new JSONObject(video.toString()).put("thumbnail", baseUrl() + "/thumb/" + video.getString("id") + ".png"));
                }
            }
            JSONArray items = new JSONArray();
            for (int i = page * PAGE_SIZE; i < Math.min(matches.size(), (page + 1) * PAGE_SIZE); i++) {
                items.put(matches.get(i));
            }
            JSONObject answer = new JSONObject().put("items", items);
            if ((page + 1) * PAGE_SIZE < matches.size()) {
                answer.put("next", baseUrl() + "/search?q=" + URLEncoder.encode(query, StandardCharsets.UTF_8) + "&page=" + (page + 1));
            }
            UpdateServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (JSONException e) {
            UpdateServer.send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A 160x90 PNG in one colour taken from the id, so different videos show different thumbnails. */
    private void thumbnail(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/thumb/".length());
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 160; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        UpdateServer.send(exchange, 200, "image/png", out.toByteArray());
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8767;
        SearchServer s = new SearchServer(port, Path.of(args.length > 1 ? args[1] : "stubs/catalog.json"));
        System.out.println("Search: " + s.baseUrl() + "/search?q=jazz");
    }
}
