/*
 * Implements the handlers of a local remote-control service that answers with HTTP/1.1 JSON
 * responses, along with its stored pairing data. Pairing checks a PIN and stores a new device with
 * a random token; command, status and disconnect requests look the device up by that token and
 * update its entry. Devices live as one JSON array string under "paired_remotes", and each
 * read-modify-write of that array runs under lock. Commands reach the UI through ActiveScreen's
 * listeners on the main thread, and setPlaybackState supplies what status requests report.
 */
package app.report;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import app.adapter.FunctionAdapter;
import app.core.MainThreadTask;
import app.function.StringHelper;
import app.image.ComputationTask;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteServer {
    public static final RemoteServer INSTANCE = new RemoteServer();
    /**
     * Guards every load-modify-save of the "paired_remotes" array, here and in
     * RemoteActionListener; listPairedDevices also reads under it.
     */
    public static final Object lock = new Object();
    public static final SecureRandom random = new SecureRandom();
    /**
     * Maps each client address to its list of recent pairing-attempt times; computeIfAbsent
     * creates the list on the first attempt.
     */
    public static final ConcurrentHashMap rateLimits = new ConcurrentHashMap();

    /**
     * Must be set before any method that calls getPrefs, or getPrefs throws IllegalStateException.
     */
    public static volatile Context appContext;
    /**
     * Set once by the application before it starts the HTTP and discovery threads.
     */
    public static volatile boolean initialized;
    /**
     * setPlaybackState writes these fields and handleStatus reads them. Each field is volatile on
     * its own, so one status reply may mix values from two updates.
     */
    public static volatile String screen = "SEARCH";
    public static volatile String title = "";
    public static volatile boolean playing;
    public static volatile double position;
    public static volatile double duration;
    public static volatile boolean ready;

    /**
     * Authenticates by token, updates the device entry, then normalizes and whitelists the action.
     * It then runs a CommandTask on the main thread and answers 200, or 401, 400 or 503.
     */
    public static void handleCommand(Socket socket, JSONObject request) throws JSONException {
        PairedDevice device = findDeviceByToken(request.optString("token"));
        if (device == null) {
            JSONObject notPairedBody = new JSONObject().put("ok", false).put("error", "Remote is not paired or was disconnected");
            Intrinsics.checkNotNullExpressionValue(notPairedBody, "put(...)");
            writeJsonResponse(socket, 401, notPairedBody);
            return;
        }
        // The update happens before the action is validated, so even a rejected command changes
        // the stored entry.
        updateDevice(device.id, new StringHelper(6));
        String rawAction = request.optString("action");
        Intrinsics.checkNotNullExpressionValue(rawAction, "optString(...)");
        String trimmedAction = StringsKt.trim((CharSequence) rawAction).toString();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps uppercasing independent of the device locale. After that, VOL_UP and
        // VOL_DOWN are accepted as aliases, so "VOL_UP" becomes "VOLUME_UP".
        String action = trimmedAction.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(action, "toUpperCase(...)");
        if (action.equals("VOL_UP")) {
            action = "VOLUME_UP";
        } else if (action.equals("VOL_DOWN")) {
            action = "VOLUME_DOWN";
        }
        // Only these twelve names pass; anything else gets 400, with the name echoed in the error.
        if (!SetsKt.setOf(new String[]{"SEARCH", "UP", "DOWN", "LEFT", "RIGHT", "OK", "BACK", "PLAY_PAUSE", "NEXT", "VOLUME_UP", "VOLUME_DOWN", "MUTE"}).contains(action)) {
            JSONObject unsupportedBody = new JSONObject().put("ok", false).put("error", "Unsupported command: ".concat(action));
            Intrinsics.checkNotNullExpressionValue(unsupportedBody, "put(...)");
            writeJsonResponse(socket, 400, unsupportedBody);
            return;
        }
        String rawQuery = request.optString("query");
        Intrinsics.checkNotNullExpressionValue(rawQuery, "optString(...)");
        String query = StringsKt.take(StringsKt.trim((CharSequence) rawQuery).toString(), 180);
        String command = action.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(command, "toUpperCase(...)");
        // SEARCH goes to ActiveScreen.player and every other command goes to commandSink. If the
        // chosen listener is null, the result stays false and the reply is 503.
        Function1 listener = command.equals("SEARCH") ? ActiveScreen.player : ActiveScreen.commandSink;
        boolean handled = false;
        if (listener != null) {
            CommandTask commandTask = new CommandTask(command, listener, query);
            // On the main thread the task runs inline. It counts as handled when invoke()
            // returns normally; a throw ends as false through the Result.Failure check.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                Object success = Boolean.TRUE;
                Object outcome = success;
                try {
                    commandTask.invoke();
                    outcome = success;
                } catch (Throwable error) {
                    outcome = ResultKt.createFailure(error);
                }
                Boolean bool = Boolean.FALSE;
                if (outcome instanceof Result.Failure) {
                    outcome = bool;
                }
                handled = ((Boolean) outcome).booleanValue();
            } else {
                // Run on the main thread and wait briefly for the result.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                Ref.BooleanRef handledRef = new Ref.BooleanRef();
                // If post fails, the result stays false. Success needs both the latch released
                // within 1500 ms and handledRef.element set, which MainThreadTask receives so it can fill
                // it.
                if (ActiveScreen.mainHandler.post(new MainThreadTask(commandTask, handledRef, countDownLatch, 1))) {
                    try {
                        handled = countDownLatch.await(1500L, TimeUnit.MILLISECONDS) && handledRef.element;
                    } catch (InterruptedException unused) {
                        // Restores the interrupt flag so callers further up still see it; the
                        // command then counts as not handled.
                        Thread.currentThread().interrupt();
                    }
                }
            }
        }
        // false covers a missing listener, a throwing task, a timeout and an interrupt, and all of
        // them are answered with 503.
        if (!handled) {
            JSONObject notReadyBody = new JSONObject().put("ok", false).put("error", "TV screen is not ready to receive remote commands");
            Intrinsics.checkNotNullExpressionValue(notReadyBody, "put(...)");
            writeJsonResponse(socket, 503, notReadyBody);
        } else {
            JSONObject handledBody = new JSONObject().put("ok", true).put("handled", true).put("action", action);
            Intrinsics.checkNotNullExpressionValue(handledBody, "put(...)");
            writeJsonResponse(socket, 200, handledBody);
        }
    }

    /**
     * Returns a snapshot of the stored devices as PairedDevice values sorted with
     * NetworkInterfaceOrder mode 0; a missing or unparseable array yields an empty list.
     */
    public static List listPairedDevices() {
        List devices;
        synchronized (lock) {
            Object parsed;
            try {
                String stored = getPrefs().getString("paired_remotes", "[]");
                parsed = new JSONArray(stored == null ? "" : stored);
            } catch (Throwable error) {
                parsed = ResultKt.createFailure(error);
            }
            if (parsed instanceof Result.Failure) {
                parsed = new JSONArray();
            }
            JSONArray array = (JSONArray) parsed;
            ListBuilder builder = new ListBuilder(10);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject entry = array.optJSONObject(i);
                // Non-object entries are skipped, and missing fields come back as the org.json opt
                // defaults rather than failing.
                if (entry != null) {
                    String id = entry.optString("id");
                    Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                    String name = entry.optString("name");
                    Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                    String token = entry.optString("token");
                    Intrinsics.checkNotNullExpressionValue(token, "optString(...)");
                    builder.add(new PairedDevice(id, name, token, entry.optLong("lastSeen"), entry.optBoolean("revoked")));
                }
            }
            devices = CollectionsKt.sortedWith(CollectionsKt.build(builder), new NetworkInterfaceOrder(0));
        }
        return devices;
    }

    /**
     * Uses the same token check as handleCommand, but the 401 body carries only ok:false. On
     * success the entry is rewritten with StringHelper(7), like the disconnect button.
     */
    public static void handleDisconnect(Socket socket, JSONObject request) throws JSONException {
        PairedDevice device = findDeviceByToken(request.optString("token"));
        if (device == null) {
            JSONObject notPairedBody = new JSONObject().put("ok", false);
            Intrinsics.checkNotNullExpressionValue(notPairedBody, "put(...)");
            writeJsonResponse(socket, 401, notPairedBody);
        } else {
            updateDevice(device.id, new StringHelper(7));
            JSONObject okBody = new JSONObject().put("ok", true);
            Intrinsics.checkNotNullExpressionValue(okBody, "put(...)");
            writeJsonResponse(socket, 200, okBody);
        }
    }

    public static String getOrCreatePin() {
        SharedPreferences prefs = getPrefs();
        String storedPin = prefs.getString("pair_pin", null);
        if (storedPin != null) {
            // matches() tests the whole string, so a stored "12345" or "1234567" is replaced with
            // a new PIN.
            Pattern sixDigits = Pattern.compile("\\d{6}");
            Intrinsics.checkNotNullExpressionValue(sixDigits, "compile(...)");
            if (sixDigits.matcher(storedPin).matches()) {
                return storedPin;
            }
        }
        String newPin = String.valueOf(random.nextInt(900000) + 100000);
        prefs.edit().putString("pair_pin", newPin).apply();
        return newPin;
    }

    /**
     * Reloads the device list on each call and returns the first non-revoked device whose token
     * equals presentedToken, or null.
     */
    public static PairedDevice findDeviceByToken(String presentedToken) {
        // Tokens under 32 characters are rejected before any lookup; the tokens handlePair creates
        // encode 32 random bytes and are longer than that.
        if (presentedToken.length() < 32) {
            return null;
        }
        Object found = null;
        Iterator it = listPairedDevices().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            PairedDevice device = (PairedDevice) next;
            // Revoked devices, and devices whose token fails the isBlank check, are skipped, so a
            // revoked remote's token no longer authenticates.
            if (!device.revoked && !StringsKt.isBlank(device.token)) {
                // Constant-time comparison of the stored and presented tokens.
                byte[] storedBytes = device.token.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(storedBytes, "getBytes(...)");
                byte[] presentedBytes = presentedToken.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(presentedBytes, "getBytes(...)");
                if (MessageDigest.isEqual(storedBytes, presentedBytes)) {
                    found = next;
                    break;
                }
            }
        }
        return (PairedDevice) found;
    }

    /**
     * Returns the first non-loopback, site-local IPv4 address, scanning interfaces in
     * NetworkInterfaceOrder mode 1 order. Returns null when no address qualifies or anything
     * throws.
     */
    public static String getLocalIpAddress() {
        Object result;
        try {
            ArrayList interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            Intrinsics.checkNotNullExpressionValue(interfaceList, "list(...)");
            Sequence interfaces = SequencesKt.filter(CollectionsKt.asSequence(CollectionsKt.sortedWith(interfaceList, new NetworkInterfaceOrder(1))), new StringHelper(3));
            Sequence addresses = SequencesKt.flatMapIterable(interfaces, new StringHelper(4));
            Iterator it = SequencesKt.filter(addresses, Ipv4Filter.INSTANCE).iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    Inet4Address address = (Inet4Address) next;
                    if (!address.isLoopbackAddress() && address.isSiteLocalAddress()) {
                        result = next;
                        break;
                    }
                } else {
                    result = null;
                    break;
                }
            }
            Inet4Address found = (Inet4Address) result;
            String hostAddress = found != null ? found.getHostAddress() : null;
            result = hostAddress;
            if (hostAddress == null) {
                result = null;
            }
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        return (String) (result instanceof Result.Failure ? null : result);
    }

    /**
     * Reads one line byte by byte, ending at LF (10) and decoding as US-ASCII; for example, "GET /
     * HTTP/1.1\r\n" gives "GET / HTTP/1.1".
     */
    public static final String readLine(BufferedInputStream input) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        do {
            int nextByte = input.read();
            // At end of stream it returns null if nothing was read, otherwise the partial line
            // without a terminator.
            if (nextByte < 0) {
                if (line.size() == 0) {
                    return null;
                }
                return line.toString("US-ASCII");
            }
            if (nextByte == 10) {
                return line.toString("US-ASCII");
            }
            // CR (13) is dropped anywhere in the line, not only just before LF.
            if (nextByte != 13) {
                line.write(nextByte);
            }
        } while (line.size() <= 8192);
        return null;
    }

    /**
     * Rate-limits by client address, checks the PIN and cleans the name. It then stores a new
     * device with a fresh id and token and returns both, plus the TV name and port.
     */
    public static void handlePair(Socket socket, JSONObject request) throws JSONException {
        String hostAddress = socket.getInetAddress().getHostAddress();
        if (hostAddress == null) {
            hostAddress = "unknown";
        }
        long now = System.currentTimeMillis();
        // At most 8 pairing attempts per client address within a minute.
        Object attemptsValue = rateLimits.computeIfAbsent(hostAddress, new FunctionAdapter(1, new StringHelper(5)));
        Intrinsics.checkNotNullExpressionValue(attemptsValue, "computeIfAbsent(...)");
        List attempts = (List) attemptsValue;
        // Locking the per-address list serializes concurrent requests from one address across the
        // prune, the check and the add.
        synchronized (attempts) {
            CollectionsKt.removeAll(attempts, new RecentAttemptFilter(now));
            if (attempts.size() >= 8) {
                JSONObject tooManyBody = new JSONObject().put("ok", false).put("error", "Too many pairing attempts");
                Intrinsics.checkNotNullExpressionValue(tooManyBody, "put(...)");
                writeJsonResponse(socket, 429, tooManyBody);
                return;
            }
            attempts.add(Long.valueOf(now));
        }
        String pin = request.optString("pin");
        Intrinsics.checkNotNull(pin);
        byte[] pinBytes = pin.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(pinBytes, "getBytes(...)");
        String storedPin = getPrefs().getString("pair_pin", null);
        // With no stored PIN, one is created first, so there is always a PIN to compare against; a
        // stored PIN that fails the six-digit check is still compared as stored.
        byte[] storedPinBytes = (storedPin == null ? getOrCreatePin() : storedPin).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(storedPinBytes, "getBytes(...)");
        // MessageDigest.isEqual returns false when the lengths differ, so a PIN of any other
        // length never matches.
        if (!MessageDigest.isEqual(pinBytes, storedPinBytes)) {
            JSONObject wrongPinBody = new JSONObject().put("ok", false).put("error", "Incorrect PIN");
            Intrinsics.checkNotNullExpressionValue(wrongPinBody, "put(...)");
            writeJsonResponse(socket, 401, wrongPinBody);
            return;
        }
        String rawName = request.optString("name", "Phone");
        Intrinsics.checkNotNullExpressionValue(rawName, "optString(...)");
        String trimmedName = StringsKt.trim((CharSequence) rawName).toString();
        // Carriage returns, line feeds and tabs become spaces. take(28) then shortens the
        // name, and a name failing the isBlank check falls back to "Phone".
        Pattern controlChars = Pattern.compile("[\\r\\n\\t]");
        Intrinsics.checkNotNullExpressionValue(controlChars, "compile(...)");
        Intrinsics.checkNotNullParameter(trimmedName, "input");
        String cleanedName = controlChars.matcher(trimmedName).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(cleanedName, "replaceAll(...)");
        String name = StringsKt.take(cleanedName, 28);
        if (StringsKt.isBlank(name)) {
            name = "Phone";
        }
        // The token comes from 32 SecureRandom bytes; its Base64 text is longer than the
        // 32-character minimum in findDeviceByToken.
        byte[] tokenBytes = new byte[32];
        random.nextBytes(tokenBytes);
        String token = Base64.encodeToString(tokenBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        String id = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(id, "toString(...)");
        synchronized (lock) {
            JSONArray stored = loadPairedArray();
            // The limit counts every stored entry, revoked ones included, so ten entries block
            // pairing until one is deleted.
            if (stored.length() >= 10) {
                JSONObject limitBody = new JSONObject().put("ok", false).put("error", "TV remote limit reached. Remove an old remote first.");
                Intrinsics.checkNotNullExpressionValue(limitBody, "put(...)");
                writeJsonResponse(socket, 409, limitBody);
                return;
            }
            stored.put(new JSONObject().put("id", id).put("name", name).put("token", token).put("lastSeen", now).put("revoked", false));
            getPrefs().edit().putString("paired_remotes", stored.toString()).apply();
        }
        JSONObject okBody = new JSONObject().put("ok", true).put("token", token).put("remoteId", id);
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        // A model that fails the isBlank check is reported as "Android TV", and the port is always
        // the constant 8765.
        JSONObject response = okBody.put("tvName", StringsKt.isBlank(model) ? "Android TV" : model).put("port", 8765);
        Intrinsics.checkNotNullExpressionValue(response, "put(...)");
        writeJsonResponse(socket, 200, response);
    }

    /**
     * Both the PIN and the paired list live in the "tv_remote_server" preferences, so without
     * appContext every caller fails here.
     */
    public static SharedPreferences getPrefs() {
        Context context = appContext;
        if (context != null) {
            return context.getSharedPreferences("tv_remote_server", Context.MODE_PRIVATE);
        }
        throw new IllegalStateException("Remote server not started");
    }

    /**
     * Returns the raw stored array, non-object entries included, or a new empty array when parsing
     * throws. Callers that modify and save it must hold lock.
     */
    public static JSONArray loadPairedArray() {
        Object parsed;
        try {
            String stored = getPrefs().getString("paired_remotes", "[]");
            parsed = new JSONArray(stored == null ? "" : stored);
        } catch (Throwable error) {
            parsed = ResultKt.createFailure(error);
        }
        if (parsed instanceof Result.Failure) {
            parsed = new JSONArray();
        }
        return (JSONArray) parsed;
    }

    /**
     * Writes a complete HTTP/1.1 response with a JSON body and Connection: close. Any exception
     * while writing is caught here and not rethrown.
     */
    public static void writeJsonResponse(Socket socket, int status, JSONObject body) {
        try {
            String json = body.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            byte[] bodyBytes = json.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bodyBytes, "getBytes(...)");
            StringBuilder sb = new StringBuilder("HTTP/1.1 ");
            sb.append(status);
            sb.append(" ");
            // Known codes map to reason phrases, so 429 gives "Too Many Requests"; any other code,
            // such as 500, gets "Error".
            sb.append(status != 200 ? status != 404 ? status != 409 ? status != 413 ? status != 429 ? status != 503 ? status != 400 ? status != 401 ? "Error" : "Unauthorized" : "Bad Request" : "Service Unavailable" : "Too Many Requests" : "Payload Too Large" : "Conflict" : "Not Found" : "OK");
            sb.append("\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: ");
            // Content-Length is the UTF-8 byte count, which exceeds the character count whenever
            // the body holds non-ASCII text.
            sb.append(bodyBytes.length);
            sb.append("\r\nConnection: close\r\nCache-Control: no-store\r\n\r\n");
            socket.getOutputStream().write(sb.toString().getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().write(bodyBytes, 0, bodyBytes.length);
            socket.getOutputStream().flush();
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
    }

    /**
     * Authenticates with the token string and updates the device entry with StringHelper(2), then
     * reports the TV name and the playback fields set by setPlaybackState.
     */
    public static void handleStatus(Socket socket, String token) throws JSONException {
        PairedDevice device = findDeviceByToken(token);
        if (device == null) {
            JSONObject notPairedBody = new JSONObject().put("ok", false).put("error", "Remote is not paired or was disconnected");
            Intrinsics.checkNotNullExpressionValue(notPairedBody, "put(...)");
            writeJsonResponse(socket, 401, notPairedBody);
        } else {
            updateDevice(device.id, new StringHelper(2));
            JSONObject status = new JSONObject();
            status.put("ok", true);
            String model = Build.MODEL;
            if (model == null) {
                model = "";
            }
            status.put("tvName", StringsKt.isBlank(model) ? "Android TV" : model);
            status.put("screen", screen);
            status.put("title", title);
            status.put("playing", playing);
            status.put("position", position);
            status.put("duration", duration);
            writeJsonResponse(socket, 200, status);
        }
    }

    /**
     * Rewrites the stored array under lock, replacing each entry whose id matches with the
     * transform's result; every matching entry is transformed, not only the first.
     */
    public static void updateDevice(String id, Function1 transform) {
        synchronized (lock) {
            JSONArray stored = loadPairedArray();
            JSONArray rewritten = new JSONArray();
            int length = stored.length();
            int i = 0;
            while (i < length) {
                JSONObject entry = stored.optJSONObject(i);
                // Non-object entries are dropped on rewrite, and the transform must return a
                // JSONObject or the cast throws.
                if (entry != null) {
                    if (Intrinsics.areEqual(entry.optString("id"), id)) {
                        entry = (JSONObject) transform.invoke(entry);
                    }
                    rewritten.put(entry);
                }
                i++;
            }
            // apply() saves asynchronously, but the in-memory preferences already hold the new
            // value for the next loadPairedArray.
            getPrefs().edit().putString("paired_remotes", rewritten.toString()).apply();
        }
    }

    /**
     * Stores the values handleStatus reports. Negative times are clamped to zero, so a position of
     * -1.5 becomes 0.0, while screen is stored as given.
     */
    public static void setPlaybackState(String newScreen, String newTitle, boolean isPlaying, double newPosition, double newDuration) {
        Intrinsics.checkNotNullParameter(newTitle, "title");
        screen = newScreen;
        title = StringsKt.take(newTitle, 180);
        playing = isPlaying;
        if (newPosition < 0.0d) {
            newPosition = 0.0d;
        }
        position = newPosition;
        if (newDuration < 0.0d) {
            newDuration = 0.0d;
        }
        duration = newDuration;
    }

    /**
     * Accepts connections on port 8765 on all interfaces and hands each one to its own thread,
     * where ComputationTask kind 5 reads the request, routes it and closes the socket.
     */
    public static void runHttpServer() {
        try (ServerSocket serverSocket = new ServerSocket()) {
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(8765));
            while (true) {
                Socket socket = serverSocket.accept();
                ThreadsKt.thread(true, true, null, "YTL-Remote-Client", -1, new ComputationTask(5, socket));
            }
        } catch (Throwable error) {
            Log.w("YTV-Remote", "Remote HTTP server stopped", error);
        }
    }

    /**
     * Answers every datagram sent to UDP port 8765 (for example a phone's LAN broadcast probe)
     * with the TV name and the HTTP port, the same fields handlePair returns; the phone takes the
     * host from the reply's source address.
     */
    public static void runDiscovery() {
        try (DatagramSocket datagramSocket = new DatagramSocket(8765)) {
            byte[] buffer = new byte[1024];
            while (true) {
                DatagramPacket probe = new DatagramPacket(buffer, buffer.length);
                datagramSocket.receive(probe);
                String model = Build.MODEL == null ? "" : Build.MODEL;
                byte[] reply = new JSONObject().put("tvName", StringsKt.isBlank(model) ? "Android TV" : model).put("port", 8765).toString().getBytes(StandardCharsets.UTF_8);
                datagramSocket.send(new DatagramPacket(reply, reply.length, probe.getSocketAddress()));
            }
        } catch (Throwable error) {
            Log.w("YTV-Discovery", "LAN discovery stopped", error);
        }
    }
}
