/*
 * Exercises MainActivity's saved-video lists: the menu rows for Likes and History, the toasts
 * shown for empty lists, and the dialogs that start BrowserPlaybackActivity. Lists are written
 * directly with SavedVideos.save and opened through the menu or showListDialog. Rows are chosen
 * with pick, and the started intent shows which ids play and where playback resumes.
 */
package vn.galvator.youtubetv.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.storage.SavedVideos;
import app.tv.flow.SavedVideo;
import app.tv.flow.VideoItem;
import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

/** Issue 7: the menu's Likes and History entries, their empty toasts and the resume dialogs. */
@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {
    private static VideoItem video(String id, String title) {
        // Builds a VideoItem with a fixed duration label and channel, and a watch URL made from
        // the id.
        return new VideoItem(id, title, "", "10:00", "Channel", "", 1L, "https://www.youtube.com/watch?v=" + id);
    }

    /**
     * Clicks a row in the newest dialog, then idles the main looper so the click's result, such as
     * the next dialog or a toast, appears.
     */
    private static void pick(int row) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void menuOpensEmptyListsThenHistoryResumesNearTheEnd() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.menuButton.performClick();
        // Menu row 1 opens Likes and row 2 opens History; both are still empty here.
        pick(1);
        assertEquals("Your Likes list is empty.", ShadowToast.getTextOfLatestToast());
        activity.binding.menuButton.performClick();
        pick(2);
        assertEquals("Watch history is empty.", ShadowToast.getTextOfLatestToast());

        // The last SavedVideo argument orders the entries, so 2000 is newer than 1000. The first
        // entry stopped at 580 of 600 s and the second at 20 of 600 s.
        SavedVideos.save(activity, "history", Arrays.asList(
                new SavedVideo(video("aaaaaaaaaa1", "Older"), 580.0, 600.0, 1000L),
                new SavedVideo(video("aaaaaaaaaa2", "Newer"), 20.0, 600.0, 2000L)));
        activity.binding.menuButton.performClick();
        pick(2);
        // Newest first, so row 1 is the older entry; 20 s from its end it resumes 30 s before it.
        pick(1);
        // Row 0 of the follow-up dialog starts playback of the chosen entry only, as the single id
        // below shows.
        pick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserPlaybackActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Collections.singletonList("aaaaaaaaaa1"), started.getStringArrayListExtra("browser_video_ids"));
        assertEquals(570.0, started.getDoubleExtra("browser_resume_seconds", -1), 0.001);
    }

    @Test
    public void likesPlayFromTheStart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SavedVideos.save(activity, "likes", Arrays.asList(
                new SavedVideo(video("aaaaaaaaaa3", "Liked"), 300.0, 600.0, 1L),
                new SavedVideo(video("aaaaaaaaaa4", "Also liked"), 0.0, 0.0, 2L)));
        // With true the Likes list opens. Row 0 plays the whole list in saved order from 0 s,
        // ignoring the saved 300 s position.
        activity.showListDialog(true);
        pick(0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Arrays.asList("aaaaaaaaaa3", "aaaaaaaaaa4"), started.getStringArrayListExtra("browser_video_ids"));
        assertEquals(0.0, started.getDoubleExtra("browser_resume_seconds", -1), 0.001);
    }
}
