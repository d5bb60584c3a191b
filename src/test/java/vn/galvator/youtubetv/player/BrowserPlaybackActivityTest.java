/*
 * Drives BrowserPlaybackActivity by passing it, through PlayerMessageCallback, the JSON replies
 * the page would send. It then checks the controls, the JavaScript evaluated on the WebView, the
 * saved likes and history, and the state copied into RemoteServer. Each test starts the activity
 * with the same two-video queue, and only the resume position varies. Remote commands arrive
 * through ActiveScreen.commandSink, and the pickers open through PlayerCommandHandler.
 */
package vn.galvator.youtubetv.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.player.listeners.PlayerCommandHandler;
import app.player.listeners.PlayerMessageCallback;
import app.report.ActiveScreen;
import app.report.RemoteServer;
import app.storage.SavedVideos;
import app.tv.flow.SavedVideo;

/** Issue 6: the player driven by the page's JSON replies, as the page would send them. */
@RunWith(RobolectricTestRunner.class)
public class BrowserPlaybackActivityTest {
    /**
     * The id, title and thumbnail lists are parallel: entry i of each describes video i. Playback
     * starts at index 0 and resumes at the given seconds.
     */
    private static ActivityController<BrowserPlaybackActivity> start(double resume) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserPlaybackActivity.class);
        intent.putStringArrayListExtra("browser_video_ids", new ArrayList<>(Arrays.asList("aaaaaaaaaa1", "aaaaaaaaaa2")));
        intent.putStringArrayListExtra("browser_video_titles", new ArrayList<>(Arrays.asList("First", "Second")));
        intent.putStringArrayListExtra("browser_video_thumbnails", new ArrayList<>(Arrays.asList("", "")));
        intent.putExtra("browser_start_index", 0);
        intent.putExtra("browser_resume_seconds", resume);
        return Robolectric.buildActivity(BrowserPlaybackActivity.class, intent).setup();
    }

    private static void reply(BrowserPlaybackActivity activity, JSONObject json) {
        // Quotes the JSON into a string literal, the form a WebView's evaluateJavascript result
        // takes when the page returns a string.
        new PlayerMessageCallback(activity).onReceiveValue(JSONObject.quote(json.toString()));
    }

    @Test
    public void snapshotsDrivePlaybackLikesHistoryAndNext() throws Exception {
        ActivityController<BrowserPlaybackActivity> controller = start(42.0);
        BrowserPlaybackActivity activity = controller.get();
        assertEquals("aaaaaaaaaa1", activity.videoId);
        // setup registers the activity as the sink for remote commands.
        assertTrue(ActiveScreen.commandSink != null);

        // A ready snapshot with state 1 lets the activity apply its start state, so the 42 s
        // resume is sent as a tvSeek call.
        reply(activity, new JSONObject().put("ready", true).put("state", 1).put("position", 30.0)
                .put("duration", 100.0).put("quality", "hd720").put("videoId", "aaaaaaaaaa1"));
        assertTrue(activity.playerReady);
        assertTrue(activity.startStateApplied);
        assertEquals("window.tvSeek && window.tvSeek(42.0)", shadowOf(activity.webView).getLastEvaluatedJavascript());
        // In the snapshot, Ⅱ shows playing, 30 s of 100 gives 0:30 and 1:40, hd720 is shown as
        // 720p, and the seek bar reads 300, which is 30 % of 1000.
        assertEquals("Ⅱ", activity.binding.playPauseButton.getText().toString());
        assertEquals("0:30", activity.binding.currentPosition.getText().toString());
        assertEquals("1:40", activity.binding.totalDuration.getText().toString());
        assertEquals("720p", activity.binding.qualityButton.getText().toString());
        assertEquals(300, activity.binding.playerSeekBar.getProgress());
        // The snapshot is copied into RemoteServer's static fields, which /state reports.
        assertTrue(RemoteServer.playing);
        assertEquals("First", RemoteServer.title);

        // The like button toggles: the first click saves the video under "likes" and the second
        // removes it.
        activity.binding.likeButton.performClick();
        ArrayList<SavedVideo> likes = SavedVideos.load(activity, "likes");
        assertEquals("aaaaaaaaaa1", likes.get(0).video.id);
        activity.binding.likeButton.performClick();
        assertTrue(SavedVideos.load(activity, "likes").isEmpty());

        // Moving on records the first video in history with the last snapshot's position and
        // duration, 30 of 100.
        activity.binding.nextButton.performClick();
        assertEquals(1, activity.videoIndex);
        assertEquals("aaaaaaaaaa2", activity.videoId);
        SavedVideo watched = SavedVideos.load(activity, "history").get(0);
        assertEquals("aaaaaaaaaa1", watched.video.id);
        assertEquals(30.0, watched.positionSeconds, 0.001);
        assertEquals(100.0, watched.durationSeconds, 0.001);
        // Index 1 is the last of two videos, so there is no next one.
        assertFalse(activity.hasNext());

        // A BACK command through the sink finishes the activity.
        ActiveScreen.commandSink.invoke("BACK");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageErrorsAndWatchdogsShowMessages() throws Exception {
        BrowserPlaybackActivity activity = start(0).get();
        // Error code 2 shows the invalid-ID message along with the retry button.
        reply(activity, new JSONObject().put("error", 2));
        assertEquals("The video ID is invalid.", activity.binding.playerStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.retryPlaybackButton.getVisibility());

        // Retry hides the status. Then 36 s pass with no snapshot from the page, enough for the
        // loading watchdog to show its black-screen message.
        activity.binding.retryPlaybackButton.performClick();
        assertEquals(View.GONE, activity.binding.playerStatus.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(36));
        assertEquals("The video stayed black while loading. Check the network/WebView, then retry or open it in YouTube.",
                activity.binding.playerStatus.getText().toString());

        // apiFailed replaces the status with the script-loading message.
        reply(activity, new JSONObject().put("apiFailed", true));
        assertEquals("Player script could not load. Check the TV Box internet connection, DNS and WebView version.",
                activity.binding.playerStatus.getText().toString());
    }

    @Test
    public void qualityAndCaptionPickersSendTheChosenValueToThePage() throws Exception {
        BrowserPlaybackActivity activity = start(0).get();
        // With 0 the handler opens the quality picker. The four levels, one blank and one a padded
        // repeat, yield three rows, and row 2 is hd1080, which is sent with tvSetQuality and shown
        // as 1080p.
        new PlayerCommandHandler(activity, 0).invoke(new JSONObject().put("levels", new JSONArray(Arrays.asList("hd720", " hd720 ", "", "hd1080"))));
        AlertDialog quality = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, quality.getListView().getAdapter().getCount());
        quality.getListView().performItemClick(null, 2, 2);
        assertEquals("window.tvSetQuality && window.tvSetQuality('hd1080')", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertEquals("1080p", activity.binding.qualityButton.getText().toString());

        // With 1 the handler opens the caption picker. Even with no tracks, row 1 offers the
        // default captions, which are sent as tvSetCaption('default') and shown as CC ON.
        new PlayerCommandHandler(activity, 1).invoke(new JSONObject().put("tracks", new JSONArray()));
        AlertDialog captions = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("On · YouTube default", captions.getListView().getAdapter().getItem(1).toString());
        captions.getListView().performItemClick(null, 1, 1);
        assertEquals("window.tvSetCaption && window.tvSetCaption('default')", shadowOf(activity.webView).getLastEvaluatedJavascript());
        assertEquals("CC ON", activity.binding.subtitlesButton.getText().toString());
    }

    @Test
    public void urlsAndLabels() {
        // A short link becomes the watch URL without its t parameter. Other hosts give null, and
        // an empty string is not playable.
        assertEquals("https://www.youtube.com/watch?v=aaaaaaaaaa1", BrowserPlaybackActivity.normalizeUrl("https://youtu.be/aaaaaaaaaa1?t=3"));
        assertNull(BrowserPlaybackActivity.normalizeUrl("https://example.com/"));
        assertFalse(BrowserPlaybackActivity.isPlayableUrl(""));
    }
}
