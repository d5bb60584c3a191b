/*
 * Stand-in for the update server: a small HTTP server on 127.0.0.1 that serves the update manifest
 * at /update.json ({"status":"update","version":...,"download_url":...}) and a small APK file at
 * /<version>.apk. Point the app at it with -Dupdate.manifest.url=http://127.0.0.1:<port>/update.json;
 * the download URL shares the manifest's scheme, host and port, so AppUpdater.isTrustedApkUrl accepts it.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONObject;

public final class UpdateServer {
    public final HttpServer server;
    public final String version;

    /** Binds to 127.0.0.1 on the given port (0 picks a free one) and starts serving. */
    public UpdateServer(int port, String version) throws IOException {
        this.version = version;
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/update.json", exchange -> {
            JSONObject manifest = new JSONObject();
            try {
                manifest.put("status", "update");
                manifest.put("version", version);
                manifest.put("download_url", baseUrl() + "/" + version + ".apk");
            } catch (Exception e) {
                throw new IOException(e);
            }
            send(exchange, 200, "application/json", manifest.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/" + version + ".apk", exchange ->
                send(exchange, 200, "application/vnd.android.package-archive", apkBytes()));
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String manifestUrl() {
        return baseUrl() + "/update.json";
    }

    public void stop() {
        server.stop(0);
    }

    /** A small zip-format file with a manifest entry, the container format of an APK. */
    private byte[] apkBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest versionName=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        String version = args.length > 1 ? args[1] : "99.0.0";
        UpdateServer s = new UpdateServer(port, version);
        System.out.println("Update manifest: " + s.manifestUrl());
    }
}
