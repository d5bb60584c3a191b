package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.galvator.youtubetv.LooperWait;
import vn.galvator.youtubetv.R;
import vn.galvator.youtubetv.remote.RemoteManagementActivity;
import vn.galvator.youtubetv.ui.MainActivity;

/** Issue 8: a client on 127.0.0.1:8765 pairs with the PIN and sends commands to the screen. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {
    /** Runs the request off the main thread, since command handling waits for the main looper. */
    private static JSONObject call(String method, String path, JSONObject body, int expectedCode) throws Exception {
        // supplyAsync moves the request off this thread, so this thread stays free to idle the
        // main looper below. A blocking request here would wait on a looper that nothing runs.
        CompletableFuture<JSONObject> answer = CompletableFuture.supplyAsync(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8765" + path).openConnection();
                c.setRequestMethod(method);
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/json");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                }
                // This assertion runs on the pool thread. A mismatch throws an AssertionError,
                // which the catch below does not take; it completes the future exceptionally, and
                // answer.get rethrows it wrapped in an ExecutionException.
                assertEquals(expectedCode, c.getResponseCode());
                // HttpURLConnection throws from getInputStream for codes of 400 and above, so
                // those bodies are read from getErrorStream. Every reply, including errors, is
                // parsed as JSON.
                try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                    return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                // The supplier cannot throw checked exceptions, so they are wrapped here and come
                // out of answer.get.
                throw new RuntimeException(e);
            }
        });
        // Idles the main looper every 20 ms until the request completes, for at most 15 s.
        LooperWait.until(method + " " + path, answer::isDone);
        return answer.get();
    }

    /**
     * Returns true once a TCP connection to the port succeeds. A refused connection means the
     * server has not bound the port yet.
     */
    private static boolean listening() {
        try {
            new java.net.Socket("127.0.0.1", 8765).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void pairCommandStatusAndDisconnect() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LooperWait.until("remote server", RemoteControlTest::listening);
        assertTrue(call("GET", "/health", null, 200).getBoolean("ok"));
        assertEquals("Not found", call("GET", "/nothing", null, 404).getString("error"));

        String pin = RemoteServer.getOrCreatePin();
        // Picks a PIN that cannot equal the real one: "1111" when the real PIN is "0000", and
        // "0000" otherwise.
        String wrong = pin.equals("0000") ? "1111" : "0000";
        assertFalse(call("POST", "/pair", new JSONObject().put("pin", wrong), 401).getBoolean("ok"));
        // The pairing reply carries the token that every later request must include.
        JSONObject paired = call("POST", "/pair", new JSONObject().put("pin", pin).put("name", "Test phone"), 200);
        String token = paired.getString("token");

        JSONObject command = new JSONObject().put("token", token).put("action", "search").put("query", "jazz");
        // A handled search command makes the activity start another activity, with the query in
        // the remote_search_query extra.
        assertTrue(call("POST", "/command", command, 200).getBoolean("handled"));
        Intent relaunch = shadowOf(activity).getNextStartedActivity();
        assertEquals("jazz", relaunch.getStringExtra("remote_search_query"));
        // An unknown action is refused with 400.
        call("POST", "/command", new JSONObject().put("token", token).put("action", "DANCE"), 400);

        // Sets the playback state directly in RemoteServer. /state returns it to a paired token,
        // which is URL-encoded into the query string.
        RemoteServer.setPlaybackState("PLAYER", "First", true, 12.0, 100.0);
        JSONObject state = call("GET", "/state?token=" + java.net.URLEncoder.encode(token, "UTF-8"), null, 200);
        assertEquals("PLAYER", state.getString("screen"));
        assertEquals("First", state.getString("title"));
        assertTrue(state.getBoolean("playing"));
        assertEquals(12.0, state.getDouble("position"), 0.001);

        call("POST", "/disconnect", new JSONObject().put("token", token), 200);
        // After disconnect, the same token is refused with 401.
        call("POST", "/command", new JSONObject().put("token", token).put("action", "OK"), 401);
    }

    @Test
    public void managementScreenShowsPinAndPhonesAndRemovesThem() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        LooperWait.until("remote server", RemoteControlTest::listening);
        String pin = RemoteServer.getOrCreatePin();
        call("POST", "/pair", new JSONObject().put("pin", pin).put("name", "Kitchen phone"), 200);

        // The screen is opened after pairing so that its list includes the phone. Idling the
        // looper lets the screen's queued work run.
        RemoteManagementActivity screen = Robolectric.buildActivity(RemoteManagementActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pin, screen.pinView.getText().toString());
        assertTrue(screen.hintView.getText().toString().endsWith(" connected \u00b7 1 paired"));
        LinearLayout row = (LinearLayout) screen.remoteList.getChildAt(0);
        assertTrue(texts(row).contains("Kitchen phone"));

        // Removing the row clears it from the screen and from the server's paired devices.
        findButton(row, "Remove").performClick();
        assertEquals(0, screen.remoteList.getChildCount());
        assertTrue(RemoteServer.listPairedDevices().isEmpty());

        ((Button) screen.findViewById(R.id.regeneratePin)).performClick();
        // The regenerated PIN on screen matches the one the server now reports.
        assertEquals(RemoteServer.getOrCreatePin(), screen.pinView.getText().toString());
    }

    @Test
    public void ninthPairingAttemptInAWindowIsRefused() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        LooperWait.until("remote server", RemoteControlTest::listening);
        // Attempts are counted in the static rateLimits, so the map is cleared before and after to
        // keep other tests' pairings out of the count.
        RemoteServer.rateLimits.clear();
        String pin = RemoteServer.getOrCreatePin();
        String wrong = pin.equals("0000") ? "1111" : "0000";
        try {
            // Eight wrong PINs are each refused with 401. The ninth attempt gets 429 even with the
            // right PIN, so the limit is checked before the PIN.
            for (int i = 0; i < 8; i++) {
                call("POST", "/pair", new JSONObject().put("pin", wrong), 401);
            }
            assertEquals("Too many pairing attempts", call("POST", "/pair", new JSONObject().put("pin", pin), 429).getString("error"));
        } finally {
            RemoteServer.rateLimits.clear();
        }
    }

    @Test
    public void discoveryProbeIsAnsweredWithNameAndPort() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The 500 ms timeout makes receive throw a SocketTimeoutException, which is an
        // IOException, so the probe is sent again until the server answers.
        try (java.net.DatagramSocket socket = new java.net.DatagramSocket()) {
            socket.setSoTimeout(500);
            byte[] probe = "discover".getBytes(StandardCharsets.UTF_8);
            byte[] buffer = new byte[1024];
            java.net.DatagramPacket answer = new java.net.DatagramPacket(buffer, buffer.length);
            LooperWait.until("discovery answer", () -> {
                try {
                    socket.send(new java.net.DatagramPacket(probe, probe.length, java.net.InetAddress.getLoopbackAddress(), 8765));
                    socket.receive(answer);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            });
            // Decodes only the received length, not the whole 1024-byte buffer.
            JSONObject json = new JSONObject(new String(answer.getData(), 0, answer.getLength(), StandardCharsets.UTF_8));
            assertEquals(8765, json.getInt("port"));
            assertFalse(json.getString("tvName").isEmpty());
        }
    }

    /**
     * Joins the text of every TextView under the view, depth first, with each text followed by a
     * newline.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /**
     * Searches depth first for the first Button whose text equals the label exactly, and returns
     * null when none matches.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
