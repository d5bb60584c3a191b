package vn.galvator.youtubetv;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.SearchServer;
import stubs.UpdateServer;
import vn.galvator.youtubetv.ui.MainActivity;

/**
 * The start: runs the app under Robolectric, its host here. Not a test (surefire's default
 * includes skip it); run it with the README's start command. Robolectric creates
 * YouTubeTvApplication, which starts the remote-control server on 127.0.0.1:8765; this class
 * starts the stand-in servers from stubs/, creates MainActivity, searches -Dstart.query (default
 * "jazz"), writes a screenshot, prints the visible texts and keeps the main looper running for
 * -Dstart.seconds seconds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Stand-ins first: the search and update settings must be set before the app reads them.
        SearchServer search = new SearchServer(Integer.getInteger("search.port", 8767), Path.of("stubs/catalog.json"));
        UpdateServer update = new UpdateServer(Integer.getInteger("update.port", 8768), "99.0.0");
        System.setProperty("search.base.url", search.baseUrl());
        System.setProperty("update.manifest.url", update.manifestUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String query = System.getProperty("start.query", "jazz");
        if (!query.isEmpty()) activity.submitSearch(query);
        long seconds = Long.getLong("start.seconds", 30);
        runLooper(Math.min(3, seconds));
        screenshot(activity.getWindow().getDecorView());
        System.out.println("Remote: 127.0.0.1:8765, PIN " + app.report.RemoteServer.getOrCreatePin());
        runLooper(Math.max(0, seconds - 3));
        search.stop();
        update.stop();
    }

    private static void runLooper(long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + 1000L * seconds;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
    }

    private static void screenshot(View root) throws Exception {
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = System.getProperty("start.screenshot", "target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
        printTexts(root);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
