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
    public static void handleCommand(Socket socket, JSONObject jSONObject) throws JSONException {
        PairedDevice pairedDeviceFindDeviceByToken = findDeviceByToken(jSONObject.optString("token"));
        if (pairedDeviceFindDeviceByToken == null) {
            JSONObject jSONObjectPut = new JSONObject().put("ok", false).put("error", "Remote is not paired or was disconnected");
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut, "put(...)");
            writeJsonResponse(socket, 401, jSONObjectPut);
            return;
        }
        // The update happens before the action is validated, so even a rejected command changes
        // the stored entry.
        updateDevice(pairedDeviceFindDeviceByToken.id, new StringHelper(6));
        String strOptString = jSONObject.optString("action");
        Intrinsics.checkNotNullExpressionValue(strOptString, "optString(...)");
        String string = StringsKt.trim((CharSequence) strOptString).toString();
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps uppercasing independent of the device locale. After that, VOL_UP and
        // VOL_DOWN are accepted as aliases, so "VOL_UP" becomes "VOLUME_UP".
        String upperCase = string.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        if (upperCase.equals("VOL_UP")) {
            upperCase = "VOLUME_UP";
        } else if (upperCase.equals("VOL_DOWN")) {
            upperCase = "VOLUME_DOWN";
        }
        // Only these twelve names pass; anything else gets 400, with the name echoed in the error.
        if (!SetsKt.setOf(new String[]{"SEARCH", "UP", "DOWN", "LEFT", "RIGHT", "OK", "BACK", "PLAY_PAUSE", "NEXT", "VOLUME_UP", "VOLUME_DOWN", "MUTE"}).contains(upperCase)) {
            JSONObject jSONObjectPut2 = new JSONObject().put("ok", false).put("error", "Unsupported command: ".concat(upperCase));
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut2, "put(...)");
            writeJsonResponse(socket, 400, jSONObjectPut2);
            return;
        }
        ActiveScreen activeScreen = ActiveScreen.INSTANCE;
        String strOptString2 = jSONObject.optString("query");
        Intrinsics.checkNotNullExpressionValue(strOptString2, "optString(...)");
        String strZ = StringsKt.take(StringsKt.trim((CharSequence) strOptString2).toString(), 180);
        String strToUpperCase = upperCase.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(strToUpperCase, "toUpperCase(...)");
        // SEARCH goes to ActiveScreen.player and every other command goes to commandSink. If the
        // chosen listener is null, the result stays false and the reply is 503.
        Function1 playerEventListener = strToUpperCase.equals("SEARCH") ? ActiveScreen.player : ActiveScreen.commandSink;
        boolean zBooleanValue = false;
        if (playerEventListener != null) {
            CommandTask commandTask = new CommandTask(strToUpperCase, playerEventListener, strZ);
            // On the main thread the task runs inline. It counts as handled when invoke()
            // returns normally; a throw ends as false through the Result.Failure check.
            if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                Object objValueOf = Boolean.TRUE;
                Object objG = objValueOf;
                try {
                    commandTask.invoke();
                    objG = objValueOf;
                } catch (Throwable th) {
                    objG = ResultKt.createFailure(th);
                }
                Boolean bool = Boolean.FALSE;
                if (objG instanceof Result.Failure) {
                    objG = bool;
                }
                zBooleanValue = ((Boolean) objG).booleanValue();
            } else {
                // Run on the main thread and wait briefly for the result.
                CountDownLatch countDownLatch = new CountDownLatch(1);
                Ref.BooleanRef j_2Var = new Ref.BooleanRef();
                // If post fails, the result stays false. Success needs both the latch released
                // within 1500 ms and j_2Var.element set, which MainThreadTask receives so it can fill
                // it.
                if (ActiveScreen.mainHandler.post(new MainThreadTask(commandTask, j_2Var, countDownLatch, 1))) {
                    try {
                        zBooleanValue = countDownLatch.await(1500L, TimeUnit.MILLISECONDS) && j_2Var.element;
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
        if (!zBooleanValue) {
            JSONObject jSONObjectPut3 = new JSONObject().put("ok", false).put("error", "TV screen is not ready to receive remote commands");
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut3, "put(...)");
            writeJsonResponse(socket, 503, jSONObjectPut3);
        } else {
            JSONObject jSONObjectPut4 = new JSONObject().put("ok", true).put("handled", true).put("action", upperCase);
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut4, "put(...)");
            writeJsonResponse(socket, 200, jSONObjectPut4);
        }
    }

    /**
     * Returns a snapshot of the stored devices as PairedDevice values sorted with
     * NetworkInterfaceOrder mode 0; a missing or unparseable array yields an empty list.
     */
    public static List listPairedDevices() {
        List listN;
        synchronized (lock) {
            Object objG;
            try {
                String string = getPrefs().getString("paired_remotes", "[]");
                objG = new JSONArray(string == null ? "" : string);
            } catch (Throwable th) {
                objG = ResultKt.createFailure(th);
            }
            if (objG instanceof Result.Failure) {
                objG = new JSONArray();
            }
            JSONArray jSONArray = (JSONArray) objG;
            ListBuilder c_2Var = new ListBuilder(10);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
                // Non-object entries are skipped, and missing fields come back as the org.json opt
                // defaults rather than failing.
                if (jSONObjectOptJSONObject != null) {
                    String strOptString = jSONObjectOptJSONObject.optString("id");
                    Intrinsics.checkNotNullExpressionValue(strOptString, "optString(...)");
                    String strOptString2 = jSONObjectOptJSONObject.optString("name");
                    Intrinsics.checkNotNullExpressionValue(strOptString2, "optString(...)");
                    String strOptString3 = jSONObjectOptJSONObject.optString("token");
                    Intrinsics.checkNotNullExpressionValue(strOptString3, "optString(...)");
                    c_2Var.add(new PairedDevice(strOptString, strOptString2, strOptString3, jSONObjectOptJSONObject.optLong("lastSeen"), jSONObjectOptJSONObject.optBoolean("revoked")));
                }
            }
            listN = CollectionsKt.sortedWith(CollectionsKt.build(c_2Var), new NetworkInterfaceOrder(0));
        }
        return listN;
    }

    /**
     * Uses the same token check as handleCommand, but the 401 body carries only ok:false. On
     * success the entry is rewritten with StringHelper(7), like the disconnect button.
     */
    public static void handleDisconnect(Socket socket, JSONObject jSONObject) throws JSONException {
        PairedDevice pairedDeviceFindDeviceByToken = findDeviceByToken(jSONObject.optString("token"));
        if (pairedDeviceFindDeviceByToken == null) {
            JSONObject jSONObjectPut = new JSONObject().put("ok", false);
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut, "put(...)");
            writeJsonResponse(socket, 401, jSONObjectPut);
        } else {
            updateDevice(pairedDeviceFindDeviceByToken.id, new StringHelper(7));
            JSONObject jSONObjectPut2 = new JSONObject().put("ok", true);
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut2, "put(...)");
            writeJsonResponse(socket, 200, jSONObjectPut2);
        }
    }

    public static String getOrCreatePin() {
        SharedPreferences prefs = getPrefs();
        String string = prefs.getString("pair_pin", null);
        if (string != null) {
            // matches() tests the whole string, so a stored "12345" or "1234567" is replaced with
            // a new PIN.
            Pattern patternCompile = Pattern.compile("\\d{6}");
            Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
            if (patternCompile.matcher(string).matches()) {
                return string;
            }
        }
        String strValueOf = String.valueOf(random.nextInt(900000) + 100000);
        prefs.edit().putString("pair_pin", strValueOf).apply();
        return strValueOf;
    }

    /**
     * Reloads the device list on each call and returns the first non-revoked device whose token
     * equals str, or null.
     */
    public static PairedDevice findDeviceByToken(String str) {
        // Tokens under 32 characters are rejected before any lookup; the tokens handlePair creates
        // encode 32 random bytes and are longer than that.
        if (str.length() < 32) {
            return null;
        }
        Object found = null;
        Iterator it = listPairedDevices().iterator();
        while (it.hasNext()) {
            Object next = it.next();
            PairedDevice pairedDevice = (PairedDevice) next;
            // Revoked devices, and devices whose token fails the isBlank check, are skipped, so a
            // revoked remote's token no longer authenticates.
            if (!pairedDevice.revoked && !StringsKt.isBlank(pairedDevice.token)) {
                // Constant-time comparison of the stored and presented tokens.
                byte[] bytes = pairedDevice.token.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                byte[] bytes2 = str.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
                if (MessageDigest.isEqual(bytes, bytes2)) {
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
        Object objG;
        try {
            ArrayList arrayListList = Collections.list(NetworkInterface.getNetworkInterfaces());
            Intrinsics.checkNotNullExpressionValue(arrayListList, "list(...)");
            Sequence interfaces = SequencesKt.filter(CollectionsKt.asSequence(CollectionsKt.sortedWith(arrayListList, new NetworkInterfaceOrder(1))), new StringHelper(3));
            Sequence addresses = SequencesKt.flatMapIterable(interfaces, new StringHelper(4));
            Iterator it = SequencesKt.filter(addresses, Ipv4Filter.INSTANCE).iterator();
            while (true) {
                if (it.hasNext()) {
                    Object next = it.next();
                    Inet4Address inet4Address = (Inet4Address) next;
                    if (!inet4Address.isLoopbackAddress() && inet4Address.isSiteLocalAddress()) {
                        objG = next;
                        break;
                    }
                } else {
                    objG = null;
                    break;
                }
            }
            Inet4Address inet4Address2 = (Inet4Address) objG;
            String hostAddress = inet4Address2 != null ? inet4Address2.getHostAddress() : null;
            objG = hostAddress;
            if (hostAddress == null) {
                objG = null;
            }
        } catch (Throwable th) {
            objG = ResultKt.createFailure(th);
        }
        return (String) (objG instanceof Result.Failure ? null : objG);
    }

    /**
     * Reads one line byte by byte, ending at LF (10) and decoding as US-ASCII; for example, "GET /
     * HTTP/1.1\r\n" gives "GET / HTTP/1.1".
     */
    public static final String readLine(BufferedInputStream bufferedInputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        do {
            int i = bufferedInputStream.read();
            // At end of stream it returns null if nothing was read, otherwise the partial line
            // without a terminator.
            if (i < 0) {
                if (byteArrayOutputStream.size() == 0) {
                    return null;
                }
                return byteArrayOutputStream.toString("US-ASCII");
            }
            if (i == 10) {
                return byteArrayOutputStream.toString("US-ASCII");
            }
            // CR (13) is dropped anywhere in the line, not only just before LF.
            if (i != 13) {
                byteArrayOutputStream.write(i);
            }
        } while (byteArrayOutputStream.size() <= 8192);
        return null;
    }

    /**
     * Rate-limits by client address, checks the PIN and cleans the name. It then stores a new
     * device with a fresh id and token and returns both, plus the TV name and port.
     */
    public static void handlePair(Socket socket, JSONObject jSONObject) throws JSONException {
        String hostAddress = socket.getInetAddress().getHostAddress();
        if (hostAddress == null) {
            hostAddress = "unknown";
        }
        long jCurrentTimeMillis = System.currentTimeMillis();
        // At most 8 pairing attempts per client address within a minute.
        Object objComputeIfAbsent = rateLimits.computeIfAbsent(hostAddress, new FunctionAdapter(1, new StringHelper(5)));
        Intrinsics.checkNotNullExpressionValue(objComputeIfAbsent, "computeIfAbsent(...)");
        List list = (List) objComputeIfAbsent;
        // Locking the per-address list serializes concurrent requests from one address across the
        // prune, the check and the add.
        synchronized (list) {
            CollectionsKt.removeAll(list, new RecentAttemptFilter(jCurrentTimeMillis));
            if (list.size() >= 8) {
                JSONObject jSONObjectPut = new JSONObject().put("ok", false).put("error", "Too many pairing attempts");
                Intrinsics.checkNotNullExpressionValue(jSONObjectPut, "put(...)");
                writeJsonResponse(socket, 429, jSONObjectPut);
                return;
            }
            list.add(Long.valueOf(jCurrentTimeMillis));
        }
        String strOptString = jSONObject.optString("pin");
        Intrinsics.checkNotNull(strOptString);
        byte[] bytes = strOptString.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        String string = getPrefs().getString("pair_pin", null);
        // With no stored PIN, one is created first, so there is always a PIN to compare against; a
        // stored PIN that fails the six-digit check is still compared as stored.
        byte[] bytes2 = (string == null ? getOrCreatePin() : string).getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes2, "getBytes(...)");
        // MessageDigest.isEqual returns false when the lengths differ, so a PIN of any other
        // length never matches.
        if (!MessageDigest.isEqual(bytes, bytes2)) {
            JSONObject jSONObjectPut2 = new JSONObject().put("ok", false).put("error", "Incorrect PIN");
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut2, "put(...)");
            writeJsonResponse(socket, 401, jSONObjectPut2);
            return;
        }
        String strOptString2 = jSONObject.optString("name", "Phone");
        Intrinsics.checkNotNullExpressionValue(strOptString2, "optString(...)");
        String string2 = StringsKt.trim((CharSequence) strOptString2).toString();
        // Carriage returns, line feeds and tabs become spaces. take(28) then shortens the
        // name, and a name failing the isBlank check falls back to "Phone".
        Pattern patternCompile = Pattern.compile("[\\r\\n\\t]");
        Intrinsics.checkNotNullExpressionValue(patternCompile, "compile(...)");
        Intrinsics.checkNotNullParameter(string2, "input");
        String strReplaceAll = patternCompile.matcher(string2).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(strReplaceAll, "replaceAll(...)");
        String strZ = StringsKt.take(strReplaceAll, 28);
        if (StringsKt.isBlank(strZ)) {
            strZ = "Phone";
        }
        // The token comes from 32 SecureRandom bytes; its Base64 text is longer than the
        // 32-character minimum in findDeviceByToken.
        byte[] bArr = new byte[32];
        random.nextBytes(bArr);
        String strEncodeToString = Base64.encodeToString(bArr, 11);
        String string3 = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(string3, "toString(...)");
        synchronized (lock) {
            JSONArray jSONArrayLoadPairedArray = loadPairedArray();
            // The limit counts every stored entry, revoked ones included, so ten entries block
            // pairing until one is deleted.
            if (jSONArrayLoadPairedArray.length() >= 10) {
                JSONObject jSONObjectPut3 = new JSONObject().put("ok", false).put("error", "TV remote limit reached. Remove an old remote first.");
                Intrinsics.checkNotNullExpressionValue(jSONObjectPut3, "put(...)");
                writeJsonResponse(socket, 409, jSONObjectPut3);
                return;
            }
            jSONArrayLoadPairedArray.put(new JSONObject().put("id", string3).put("name", strZ).put("token", strEncodeToString).put("lastSeen", jCurrentTimeMillis).put("revoked", false));
            getPrefs().edit().putString("paired_remotes", jSONArrayLoadPairedArray.toString()).apply();
        }
        JSONObject jSONObjectPut4 = new JSONObject().put("ok", true).put("token", strEncodeToString).put("remoteId", string3);
        String str = Build.MODEL;
        if (str == null) {
            str = "";
        }
        // A model that fails the isBlank check is reported as "Android TV", and the port is always
        // the constant 8765.
        JSONObject jSONObjectPut5 = jSONObjectPut4.put("tvName", StringsKt.isBlank(str) ? "Android TV" : str).put("port", 8765);
        Intrinsics.checkNotNullExpressionValue(jSONObjectPut5, "put(...)");
        writeJsonResponse(socket, 200, jSONObjectPut5);
    }

    /**
     * Both the PIN and the paired list live in the "tv_remote_server" preferences, so without
     * appContext every caller fails here.
     */
    public static SharedPreferences getPrefs() {
        Context context = appContext;
        if (context != null) {
            return context.getSharedPreferences("tv_remote_server", 0);
        }
        throw new IllegalStateException("Remote server not started");
    }

    /**
     * Returns the raw stored array, non-object entries included, or a new empty array when parsing
     * throws. Callers that modify and save it must hold lock.
     */
    public static JSONArray loadPairedArray() {
        Object objG;
        try {
            String string = getPrefs().getString("paired_remotes", "[]");
            objG = new JSONArray(string == null ? "" : string);
        } catch (Throwable th) {
            objG = ResultKt.createFailure(th);
        }
        if (objG instanceof Result.Failure) {
            objG = new JSONArray();
        }
        return (JSONArray) objG;
    }

    /**
     * Writes a complete HTTP/1.1 response with a JSON body and Connection: close. Any exception
     * while writing is caught here and not rethrown.
     */
    public static void writeJsonResponse(Socket socket, int i, JSONObject jSONObject) {
        try {
            String string = jSONObject.toString();
            Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
            byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            StringBuilder sb = new StringBuilder("HTTP/1.1 ");
            sb.append(i);
            sb.append(" ");
            // Known codes map to reason phrases, so 429 gives "Too Many Requests"; any other code,
            // such as 500, gets "Error".
            sb.append(i != 200 ? i != 404 ? i != 409 ? i != 413 ? i != 429 ? i != 503 ? i != 400 ? i != 401 ? "Error" : "Unauthorized" : "Bad Request" : "Service Unavailable" : "Too Many Requests" : "Payload Too Large" : "Conflict" : "Not Found" : "OK");
            sb.append("\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: ");
            // Content-Length is the UTF-8 byte count, which exceeds the character count whenever
            // the body holds non-ASCII text.
            sb.append(bytes.length);
            sb.append("\r\nConnection: close\r\nCache-Control: no-store\r\n\r\n");
            socket.getOutputStream().write(sb.toString().getBytes(StandardCharsets.US_ASCII));
            socket.getOutputStream().write(bytes, 0, bytes.length);
            socket.getOutputStream().flush();
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
    }

    /**
     * Authenticates with the token string and updates the device entry with StringHelper(2), then
     * reports the TV name and the playback fields set by setPlaybackState.
     */
    public static void handleStatus(Socket socket, String str) throws JSONException {
        PairedDevice pairedDeviceFindDeviceByToken = findDeviceByToken(str);
        if (pairedDeviceFindDeviceByToken == null) {
            JSONObject jSONObjectPut = new JSONObject().put("ok", false).put("error", "Remote is not paired or was disconnected");
            Intrinsics.checkNotNullExpressionValue(jSONObjectPut, "put(...)");
            writeJsonResponse(socket, 401, jSONObjectPut);
        } else {
            updateDevice(pairedDeviceFindDeviceByToken.id, new StringHelper(2));
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("ok", true);
            String str2 = Build.MODEL;
            if (str2 == null) {
                str2 = "";
            }
            jSONObject.put("tvName", StringsKt.isBlank(str2) ? "Android TV" : str2);
            jSONObject.put("screen", screen);
            jSONObject.put("title", title);
            jSONObject.put("playing", playing);
            jSONObject.put("position", position);
            jSONObject.put("duration", duration);
            writeJsonResponse(socket, 200, jSONObject);
        }
    }

    /**
     * Rewrites the stored array under lock, replacing each entry whose id matches with the
     * transform's result; every matching entry is transformed, not only the first.
     */
    public static void updateDevice(String str, Function1 playerEventListener) {
        synchronized (lock) {
            JSONArray jSONArrayLoadPairedArray = loadPairedArray();
            JSONArray jSONArray = new JSONArray();
            int length = jSONArrayLoadPairedArray.length();
            int i = 0;
            while (i < length) {
                JSONObject jSONObjectOptJSONObject = jSONArrayLoadPairedArray.optJSONObject(i);
                // Non-object entries are dropped on rewrite, and the transform must return a
                // JSONObject or the cast throws.
                if (jSONObjectOptJSONObject != null) {
                    if (Intrinsics.areEqual(jSONObjectOptJSONObject.optString("id"), str)) {
                        jSONObjectOptJSONObject = (JSONObject) playerEventListener.invoke(jSONObjectOptJSONObject);
                    }
                    jSONArray.put(jSONObjectOptJSONObject);
                }
                i++;
            }
            // apply() saves asynchronously, but the in-memory preferences already hold the new
            // value for the next loadPairedArray.
            getPrefs().edit().putString("paired_remotes", jSONArray.toString()).apply();
        }
    }

    /**
     * Stores the values handleStatus reports. Negative times are clamped to zero, so a position of
     * -1.5 becomes 0.0, while screen is stored as given.
     */
    public static void setPlaybackState(String str, String str2, boolean z, double d, double d2) {
        Intrinsics.checkNotNullParameter(str2, "title");
        screen = str;
        title = StringsKt.take(str2, 180);
        playing = z;
        if (d < 0.0d) {
            d = 0.0d;
        }
        position = d;
        if (d2 < 0.0d) {
            d2 = 0.0d;
        }
        duration = d2;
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
        } catch (Throwable th) {
            Log.w("YTV-Remote", "Remote HTTP server stopped", th);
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
        } catch (Throwable th) {
            Log.w("YTV-Discovery", "LAN discovery stopped", th);
        }
    }
}
