package app.image;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import coil3.ImageLoader;
import coil3.disk.DiskCache;
import coil3.memory.MemoryCache;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.report.RemoteServer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import vn.galvator.youtubetv.YouTubeTvApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public final class ComputationTask implements Function0 {
    public final int kind;
    public final Object target;

    public ComputationTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            Object holderObj = Unit.INSTANCE;

            int flag = this.kind;
            Object self = this.target;
            switch (flag) {
                case 0: {
                    Pair source = (Pair) self;
                    return source;
                }
                case 1: {
                    Context appContext = (Context) self;
                    double budget = 0.2;
                    try {
                        Object svc = appContext.getSystemService(ActivityManager.class);
                        Intrinsics.checkNotNull(svc);
                        ActivityManager am = (ActivityManager) svc;
                        if (am.isLowRamDevice()) budget = 0.15;
                    } catch (Exception ex) {
                        budget = 0.2;
                    }
                    if (!(0.0 <= budget && budget <= 1.0)) {
                        throw new IllegalArgumentException("percent must be in the range [0.0, 1.0].");
                    }

                    int baseMb = 256;
                    try {
                        Object amObj = appContext.getSystemService(ActivityManager.class);
                        Intrinsics.checkNotNull(amObj);
                        ActivityManager am = (ActivityManager) amObj;
                        boolean highHeap = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
                        int units = highHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
                        baseMb = units;
                    } catch (Exception ex) {
                        baseMb = 256;
                    }
                    long heapBytes = (long) (baseMb * 1048576L);
                    long limit = (long) (budget * heapBytes);
                    return new MemoryCache.Builder().maxSizeBytes(limit).build();
                }
                case 3: {
                    Context ctx = (Context) self;
                    int mode = 0;
                    DiskCache.Builder diskBuilder = new DiskCache.Builder();

                    String label = Path.DIRECTORY_SEPARATOR;
                    File root = ctx.getCacheDir();
                    Intrinsics.checkNotNullExpressionValue(root, "getCacheDir(...)");
                    String childPath = "youtube_thumbnails";
                    File candidate = new File(childPath);

                    String normalized = candidate.getPath();
                    Intrinsics.checkNotNullExpressionValue(normalized, "getPath(...)");
                    char sep = File.separatorChar;
                    // Length of the path's root part; a path without one is resolved against the cache directory
                    int prefix = 0;

                    int first = StringsKt.indexOf(normalized, sep, 0, false);
                    if (first == 0) {
                        if (normalized.length() > 1 && normalized.charAt(1) == sep) {
                            int next = StringsKt.indexOf(normalized, sep, 2, false);
                            if (next >= 0) {
                                int scan = StringsKt.indexOf(normalized, sep, next + 1, false);
                                if (scan >= 0) {
                                    prefix = scan + 1;
                                } else {
                                    prefix = normalized.length();
                                }
                            } else {
                                prefix = 1;
                            }
                        } else {
                            prefix = 1;
                        }
                    } else if (first <= 0 || normalized.charAt(first - 1) != ':') {
                        prefix = (first == -1 && StringsKt.endsWith(normalized, ':', false)) ? normalized.length() : 0;
                    } else {
                        prefix = first + 1;
                    }

                    if (!(prefix > 0)) {
                        String rootPath = root.toString();
                        Intrinsics.checkNotNullExpressionValue(rootPath, "toString(...)");
                        boolean rootBlank = rootPath.length() == 0;
                        if (rootBlank || StringsKt.endsWith(rootPath, sep, false)) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(rootPath);
                            sb.append(candidate);
                            File joined = new File(sb.toString());
                            candidate = joined;
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append(rootPath);
                            sb.append(sep);
                            sb.append((Object) candidate);
                            String pathVal = sb.toString();
                            File joined = new File(pathVal);
                            candidate = joined;
                        }
                    }

                    Path fileSpec = Path.get(candidate);
                    diskBuilder.directory(fileSpec);
                    diskBuilder.maxSizeBytes(67108864L);
                    DiskCache result = diskBuilder.build();
                    return result;
                }
                case 4: {
                    ImageLoader loader = (ImageLoader) self;
                    return (DiskCache) loader.getDiskCache();
                }
                case 5: {
                    Socket socket = (Socket) self;

                    String temp = "";
                    RemoteServer spec = RemoteServer.INSTANCE;

                    try {
                        socket.setSoTimeout(6000);
                        InputStream raw = socket.getInputStream();
                        BufferedInputStream stream = new BufferedInputStream(raw);
                        String requestLine = RemoteServer.readLine(stream);
                        String line = requestLine == null ? temp : requestLine;
                        List parts = StringsKt.split(line, new char[]{' '}, false, 0);
                        if (parts.size() >= 2) {
                            String rawMethod = (String) parts.get(0);
                            Locale locale = Locale.ROOT;
                            String method = rawMethod.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(method, "toUpperCase(...)");
                            Object second = parts.get(1);
                            String path = (String) second;
                            int length = 0;
                            while (true) {
                                String next = RemoteServer.readLine(stream);
                                String header = next;
                                if (header != null && header.length() != 0) {
                                    boolean startsHeader = StringsKt.startsWith(header, "Content-Length:", true);
                                    if (!startsHeader) {
                                        continue;
                                    }
                                    String value = StringsKt.trim(StringsKt.substringAfter(header, ':', header)).toString();
                                    Integer converted = StringsKt.toIntOrNull(value);
                                    int resolvedLength = converted != null ? converted : 0;
                                    length = resolvedLength;
                                    continue;
                                }
                                int limit = 32768;
                                if (!(0 <= length && length < limit + 1)) {
                                    JSONObject content = new JSONObject().put("ok", false);
                                    JSONObject error = content.put("error", "Request too large");
                                    Intrinsics.checkNotNullExpressionValue(error, "put(...)");
                                    RemoteServer.writeJsonResponse(socket, 413, error);
                                    break;
                                } else {
                                    int allocation = length;
                                    byte[] buffer = new byte[allocation];
                                    int filled = 0;
                                    while (true) {
                                        if (!(filled < length)) {
                                            break;
                                        }
                                        int remaining = length - filled;
                                        int chunk = stream.read(buffer, filled, remaining);
                                        if (chunk <= 0) {
                                            break;
                                        }
                                        filled = filled + chunk;
                                    }
                                    byte[] trimmed = buffer;
                                    Charset charset = StandardCharsets.UTF_8;
                                    Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
                                    String body = new String(trimmed, 0, filled, charset);
                                    Object parsed;
                                    try {
                                        parsed = new JSONObject(body);
                                    } catch (Throwable err) {
                                        parsed = kotlin.ResultKt.createFailure(err);
                                    }
                                    JSONObject override = new JSONObject();
                                    JSONObject json = parsed instanceof kotlin.Result.Failure ? override : (JSONObject) parsed;
                                    String routePath = StringsKt.substringBefore(path, '?', path);
                                    if (method.equals("GET") && routePath.equals("/health")) {
                                        JSONObject base = new JSONObject().put("ok", true);
                                        JSONObject withModel = base.put("tvName", Build.MODEL);
                                        Intrinsics.checkNotNullExpressionValue(withModel, "put(...)");
                                        RemoteServer.writeJsonResponse(socket, 200, withModel);
                                    } else if (method.equals("POST") && routePath.equals("/pair")) {
                                        RemoteServer.handlePair(socket, json);
                                    } else if (method.equals("GET") && routePath.equals("/state")) {
                                        String query = StringsKt.substringAfter(path, '?', temp);
                                        List segments = StringsKt.split(query, new char[]{'&'}, false, 0);
                                        Iterator iterator = segments.iterator();
                                        Object matched = null;
                                        while (iterator.hasNext()) {
                                            Object candidate = iterator.next();
                                            String value = (String) candidate;
                                            boolean matchesPrefix = StringsKt.startsWith(value, "token=", false);
                                            if (!matchesPrefix) {
                                                continue;
                                            }
                                            matched = candidate;
                                            break;
                                        }
                                        String token = (String) matched;
                                        String placeholder = token != null ? token : null;
                                        String payload = temp;
                                        if (placeholder != null) {
                                            String suffix = StringsKt.substringAfter(placeholder, '=', placeholder);
                                            String decoded = Uri.decode(suffix);
                                            if (decoded != null) {
                                                payload = decoded;
                                            }
                                        }
                                        String finalToken = payload;
                                        RemoteServer.handleStatus(socket, finalToken);
                                    } else if (method.equals("POST") && routePath.equals("/command")) {
                                        RemoteServer.handleCommand(socket, json);
                                    } else if (method.equals("POST") && routePath.equals("/disconnect")) {
                                        RemoteServer.handleDisconnect(socket, json);
                                    } else {
                                        JSONObject base = new JSONObject().put("ok", false);
                                        JSONObject error = base.put("error", "Not found");
                                        Intrinsics.checkNotNullExpressionValue(error, "put(...)");
                                        RemoteServer.writeJsonResponse(socket, 404, error);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Throwable err) {
                        try {
                            kotlin.ResultKt.createFailure(err);
                        } catch (Throwable failureError) {
                            try {
                                throw failureError;
                            } finally {
                                kotlin.io.CloseableKt.closeFinally(socket, failureError);
                            }
                        }
                    }
                    socket.close();
                    return holderObj;
                }
                default: {
                    ClassLoader loader = (ClassLoader) self;
                    FileSystem fileSystem = FileSystem.SYSTEM;

                    String selector = "";
                    Enumeration dirEnum = loader.getResources(selector);
                    Intrinsics.checkNotNullExpressionValue(dirEnum, "getResources(...)");
                    Iterable urls = Collections.list(dirEnum);
                    Intrinsics.checkNotNullExpressionValue(urls, "list(...)");

                    ArrayList dirSources = new ArrayList();
                    for (Object obj : urls) {
                        URL url = (URL) obj;
                        Intrinsics.checkNotNull(url);

                        String protocol = url.getProtocol();
                        boolean isFile = Intrinsics.areEqual(protocol, "file");

                        Pair entry = null;
                        if (isFile) {
                            String lbl = Path.DIRECTORY_SEPARATOR;
                            URI uri = url.toURI();
                            Path spec = Path.get(new File(uri));
                            Pair dirSource = new Pair(fileSystem, spec);
                            entry = dirSource;
                        }

                        if (entry != null) {
                            dirSources.add(entry);
                        }
                    }

                    String manifestName = "META-INF/MANIFEST.MF";
                    Enumeration manifestEnum = loader.getResources(manifestName);
                    Intrinsics.checkNotNullExpressionValue(manifestEnum, "getResources(...)");
                    Iterable manifests = Collections.list(manifestEnum);
                    Intrinsics.checkNotNullExpressionValue(manifests, "list(...)");

                    ArrayList archiveSources = new ArrayList();
                    for (Object obj : manifests) {
                        URL url = (URL) obj;
                        Intrinsics.checkNotNull(url);

                        String text = url.toString();
                        Intrinsics.checkNotNullExpressionValue(text, "toString(...)");

                        Pair archive = null;
                        if (StringsKt.startsWith(text, "jar:file:", false)) {
                            int offset = StringsKt.getLastIndex(text);
                            Intrinsics.checkNotNullParameter(text, "<this>");
                            String sep = "!";
                            int marker = text.lastIndexOf(sep, offset);
                            if (marker != -1) {
                                String lbl = Path.DIRECTORY_SEPARATOR;
                                String segment = text.substring(4, marker);
                                Intrinsics.checkNotNullExpressionValue(segment, "substring(...)");
                                URI uri = URI.create(segment);
                                Path spec = Path.get(new File(uri));

                                FileSystem system = Okio.openZip(fileSystem, spec);

                                Path rootPath = Path.get("/");
                                Pair candidate = new Pair(system, rootPath);
                                archive = candidate;
                            } else {
                                archive = null;
                            }
                        }

                        if (archive != null) {
                            archiveSources.add(archive);
                        }
                    }

                    List combined = CollectionsKt.plus(dirSources, archiveSources);
                    return combined;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
