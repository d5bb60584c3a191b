package vn.galvator.youtubetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.SearchServer;
import vn.galvator.youtubetv.LooperWait;

/** Issue 5: search through the stand-in extractor and search server, paging, errors and restore. */
@RunWith(RobolectricTestRunner.class)
public class SearchFlowTest {
    private SearchServer server;

    @Before
    public void startServer() throws Exception {
        server = new SearchServer(0, Path.of("stubs/catalog.json"));
        System.setProperty("search.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void searchShowsFirstPageThenLoadsTheNextAndSurvivesRecreate() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.submitSearch("  jazz ");
        LooperWait.until("first page", () -> activity.videoAdapter.items.size() == 4);
        assertEquals("Rainy night jazz", activity.videoAdapter.items.get(0).title);
        assertEquals("1:30:00", activity.videoAdapter.items.get(0).duration);
        assertEquals("4 videos  \u2022  Scroll down for more", activity.binding.emptyText.getText().toString());
        // The first row's thumbnail comes from the stand-in server through the app's image loader.
        LooperWait.until("thumbnail", () -> activity.binding.recyclerView.getChildCount() > 0
                && ((ImageView) ((ViewGroup) activity.binding.recyclerView.getChildAt(0)).getChildAt(0)).getDrawable() != null);

        activity.loadNextPage();
        LooperWait.until("second page", () -> activity.videoAdapter.items.size() == 5);
        assertEquals("5 videos  \u2022  End of results", activity.binding.emptyText.getText().toString());

        controller.recreate();
        MainActivity restored = controller.get();
        LooperWait.until("restored list", () -> restored.videoAdapter.items.size() == 5);
        assertEquals("jazz", restored.searchState.getValue().query);

        // A fresh start without a bundle restores the list from the "session" preferences.
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class).setup().get();
        LooperWait.until("list from preferences", () -> restarted.videoAdapter.items.size() == 5);
    }

    @Test
    public void unreachableServerShowsNetworkErrorAndRetry() throws Exception {
        server.stop();
        // A fixed loopback port that nothing listens on: a random port's digits could hold "429" or "403",
        // which the error text rules read before the network error.
        System.setProperty("search.base.url", "http://127.0.0.1:1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.submitSearch("jazz");
        LooperWait.until("error", () -> activity.searchState.getValue().errorMessage != null);
        assertEquals("Network error. Check your internet connection and try again.",
                activity.binding.emptyText.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.retryButton.getVisibility());
    }

    @Test
    public void noMatchAndBlankQuery() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.submitSearch("zzzz");
        LooperWait.until("empty answer", () -> !activity.searchState.getValue().searching
                && activity.searchState.getValue().query.equals("zzzz"));
        assertEquals("No videos found for \u2018zzzz\u2019.", activity.binding.emptyText.getText().toString());
        // Out of touch mode, as a D-pad press leaves it.
        activity.binding.searchButton.requestFocusFromTouch();
        activity.submitSearch("   ");
        assertEquals("Enter a keyword to search.", activity.binding.emptyText.getText().toString());
        // The reopened field keeps focus after the grid's delayed focus request would have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.binding.searchField.hasFocus());
        assertTrue(activity.videoAdapter.items.isEmpty());
    }
}
