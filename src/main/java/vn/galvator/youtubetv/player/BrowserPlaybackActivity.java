/*
 * The player screen. It plays the handed list of videos one at a time in a WebView that shows the
 * app's player page (res/raw/player_page.html) under the base address https://player.example/.
 * A 500 ms snapshot poll (TaskRunnable kind 5) reads the page's state through PlayerMessageCallback,
 * which updates the fields below; the listeners in app.player.listeners drive the controls.
 */
package vn.galvator.youtubetv.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.player.listeners.FocusScaleListener;
import app.player.listeners.PlaybackWatchdog;
import app.player.listeners.PlayerCommandHandler;
import app.player.listeners.PlayerControlClickListener;
import app.player.listeners.PlayerTouchListener;
import app.player.listeners.PlayerWebViewClient;
import app.player.listeners.SeekBarListener;
import app.report.ActiveScreen;
import app.report.RemoteServer;
import app.storage.SavedVideos;
import app.tasks.TaskRunnable;
import app.tv.flow.SavedVideo;
import app.tv.flow.VideoItem;
import app.ui.BrowserPlayerBinding;
import vn.galvator.youtubetv.R;

public final class BrowserPlaybackActivity extends AppCompatActivity {
    public static final String PLAYER_BASE_URL = "https://player.example/";
    private static final Pattern VIDEO_ID = Pattern.compile("(?:v=|youtu\\.be/|/embed/|/shorts/|^)([A-Za-z0-9_-]{11})(?:[&?#/].*)?$");

    /**
     * Main-thread handler for every timer on this screen; onDestroy clears all its callbacks at
     * once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * These three are posted and removed on handler; loadVideo arms loadTimeout for 35 s, and
     * showError cancels all three.
     */
    public final PlaybackWatchdog hideControlsTask = new PlaybackWatchdog(this, 0);
    public final PlaybackWatchdog loadTimeout = new PlaybackWatchdog(this, 1);
    public final PlaybackWatchdog bufferingTimeout = new PlaybackWatchdog(this, 2);
    /**
     * Posted in onStart and removed in onStop, so the snapshot poll runs only while the screen is
     * visible.
     */
    private final TaskRunnable snapshotTask = new TaskRunnable(5, this);

    public BrowserPlayerBinding binding;
    public WebView webView;
    public View focusView;
    /**
     * Integer.MIN_VALUE marks that no player state has been read yet for the current video;
     * loadVideo resets it to that.
     */
    public int lastPlayerState = Integer.MIN_VALUE;
    public int lastErrorCode;
    public int videoIndex;
    public long bufferingStartTime;
    public double position;
    public double duration;
    public double startPosition;
    public String videoId = "";
    public String videoUrl = "";
    /**
     * videoIds, videoTitles and videoThumbnails are parallel lists indexed by videoIndex; titles
     * and thumbnails may be shorter, and currentVideo then uses empty text.
     */
    public ArrayList<String> videoIds = new ArrayList<>();
    public ArrayList<String> videoTitles = new ArrayList<>();
    public ArrayList<String> videoThumbnails = new ArrayList<>();
    public boolean released;
    public boolean stopped;
    public boolean closing;
    public boolean playerReady;
    public boolean errorShown;
    public boolean switchingVideo;
    public boolean autoNextDisabled;
    public boolean seeking;
    public boolean startStateApplied;
    public boolean startPaused;
    public boolean controlsPinned;
    /**
     * Epoch milliseconds of the last history write. It starts at 0, so the first unforced save is
     * never held back.
     */
    private long lastHistorySave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BrowserPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        ArrayList<String> ids = getIntent().getStringArrayListExtra("browser_video_ids");
        ArrayList<String> titles = getIntent().getStringArrayListExtra("browser_video_titles");
        ArrayList<String> thumbnails = getIntent().getStringArrayListExtra("browser_video_thumbnails");
        // A missing extra keeps the empty list from the field initializer.
        if (ids != null) videoIds = ids;
        if (titles != null) videoTitles = titles;
        if (thumbnails != null) videoThumbnails = thumbnails;
        // Clamps the start index into 0..size-1: index 7 with 3 ids gives 2, and with no ids it
        // gives 0, which the empty check below handles.
        videoIndex = Math.max(0, Math.min(getIntent().getIntExtra("browser_start_index", 0), Math.max(0, videoIds.size() - 1)));
        startPosition = getIntent().getDoubleExtra("browser_resume_seconds", 0.0d);

        webView = binding.youtubeWebView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start playback without a user gesture, so the video can begin as soon as
        // the page loads.
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new PlayerWebViewClient(this));
        webView.setOnTouchListener(new PlayerTouchListener(this));
        focusView = binding.playPauseButton;

        binding.nextButton.setOnClickListener(new PlayerControlClickListener(this, 0));
        binding.openYouTubeButton.setOnClickListener(new PlayerControlClickListener(this, 1));
        binding.retryPlaybackButton.setOnClickListener(new PlayerControlClickListener(this, 2));
        binding.subtitlesButton.setOnClickListener(new PlayerControlClickListener(this, 3));
        binding.qualityButton.setOnClickListener(new PlayerControlClickListener(this, 4));
        binding.cancelAutoNextButton.setOnClickListener(new PlayerControlClickListener(this, 5));
        binding.playerFrame.setOnClickListener(new PlayerControlClickListener(this, 6));
        binding.backButton.setOnClickListener(new PlayerControlClickListener(this, 7));
        binding.likeButton.setOnClickListener(new PlayerControlClickListener(this, 11));
        binding.playPauseButton.setOnClickListener(new PlayerControlClickListener(this, 12));
        // All nine of these buttons get the same FocusScaleListener.
        View[] focusable = {binding.backButton, binding.playPauseButton, binding.nextButton, binding.likeButton,
                binding.qualityButton, binding.subtitlesButton, binding.retryPlaybackButton, binding.openYouTubeButton,
                binding.cancelAutoNextButton};
        for (View v : focusable) {
            v.setOnFocusChangeListener(new FocusScaleListener(0));
        }
        // Seek bar progress runs 0..1000 whatever the video's length.
        binding.playerSeekBar.setMax(1000);
        binding.playerSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // System back goes through goBack, which saves progress once before finishing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                goBack();
            }
        });

        // With no ids there is nothing to play, so the screen closes without loading.
        if (videoIds.isEmpty()) {
            finish();
            return;
        }
        // The id goes through watchUrl and loadVideo, so it must fit the 11-character pattern or
        // an error is shown.
        loadVideo(watchUrl(videoIds.get(videoIndex)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        // Removing first keeps a second onStart from running two polls at once.
        handler.removeCallbacks(snapshotTask);
        handler.post(snapshotTask);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Remote commands reach this screen through PlayerCommandHandler kind 2 only while it is
        // in front; onPause unregisters it.
        ActiveScreen.INSTANCE.register(this, new PlayerCommandHandler(this, 2));
    }

    @Override
    protected void onPause() {
        ActiveScreen.INSTANCE.unregister(this);
        // Forced, so leaving the screen saves the position without waiting for the 10-second
        // spacing.
        updatePlaybackProgress(true);
        super.onPause();
    }

    @Override
    protected void onStop() {
        stopped = true;
        handler.removeCallbacks(snapshotTask);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // released makes runScript skip the WebView from here on.
        released = true;
        handler.removeCallbacksAndMessages(null);
        RemoteServer.setPlaybackState("SEARCH", "", false, 0.0d, 0.0d);
        if (webView != null) {
            // After destroy the field is nulled, so a later runScript does nothing and a later
            // loadVideo shows an error.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /** Display name of a page quality level; blank and "auto" are Auto, unknown levels stay as given. */
    public static String qualityLabel(String level) {
        // Compared trimmed and lower-cased with Locale.ROOT, so " HD720 " gives 720p; an unlisted
        // level such as "hd4k" comes back trimmed with its case kept.
        switch (level.trim().toLowerCase(Locale.ROOT)) {
            case "": case "auto": case "default": return "Auto";
            case "tiny": return "144p";
            case "small": return "240p";
            case "medium": return "360p";
            case "large": return "480p";
            case "hd720": return "720p";
            case "hd1080": return "1080p";
            case "hd1440": return "1440p";
            case "hd2160": return "2160p";
            case "highres": return "4320p";
            default: return level.trim();
        }
    }

    /** m:ss, or h:mm:ss from one hour on; negative and non-finite values read as 0:00. */
    public static String formatTime(double seconds) {
        // Truncates to whole seconds: 3725.9 gives 1:02:05 and 59.99 gives 0:59.
        long total = Double.isNaN(seconds) || Double.isInfinite(seconds) || seconds < 0 ? 0 : (long) seconds;
        long h = total / 3600;
        long m = total / 60 % 60;
        long s = total % 60;
        return h > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", h, m, s) : String.format(Locale.ROOT, "%d:%02d", m, s);
    }

    /** The watch address of a video id or of any link that names one; null when none is found. */
    public static String normalizeUrl(String url) {
        // find searches inside longer links, while the pattern's end anchor still requires the id
        // to be followed by a separator or the end of the text.
        Matcher matcher = VIDEO_ID.matcher(url.trim());
        return matcher.find() ? watchUrl(matcher.group(1)) : null;
    }

    public static boolean isPlayableUrl(String url) {
        return url != null && normalizeUrl(url) != null;
    }

    static String watchUrl(String id) {
        return "https://www.youtube.com/watch?v=" + id;
    }

    /** Loads the player page for the video that the URL names and starts the load watchdog. */
    public void loadVideo(String url) {
        // A null or unplayable URL, or a destroyed WebView, shows an error and leaves the current
        // video fields unchanged.
        String normalized = url == null ? null : normalizeUrl(url);
        if (normalized == null || webView == null) {
            showError("This video link cannot be played.");
            return;
        }
        videoUrl = normalized;
        // normalizeUrl always returns watchUrl's form, which has one v=, so this takes exactly the
        // 11-character id.
        videoId = normalized.substring(normalized.indexOf("v=") + 2);
        // Per-video state is reset before the load so nothing read for the previous video carries
        // over.
        playerReady = false;
        errorShown = false;
        lastErrorCode = 0;
        lastPlayerState = Integer.MIN_VALUE;
        bufferingStartTime = 0L;
        startStateApplied = false;
        position = 0.0d;
        duration = 0.0d;
        binding.playerStatus.setVisibility(View.GONE);
        binding.retryPlaybackButton.setVisibility(View.GONE);
        binding.openYouTubeButton.setVisibility(View.GONE);
        binding.nextUpCard.setVisibility(View.GONE);
        updateLikeButton(isLiked(videoId));
        setLoadingMessage("Loading player…", true);
        // Both timeouts are cancelled before a new 35-second load timeout is armed, so a timer
        // from the previous video cannot fire for this one.
        handler.removeCallbacks(bufferingTimeout);
        handler.removeCallbacks(loadTimeout);
        handler.postDelayed(loadTimeout, 35000L);
        // The template's {{VIDEO_ID}} text is replaced with the id, and the page is given
        // PLAYER_BASE_URL as its origin.
        webView.loadDataWithBaseURL(PLAYER_BASE_URL, playerPage().replace("{{VIDEO_ID}}", videoId), "text/html", "UTF-8", null);
    }

    private String playerPage() {
        try (InputStream in = getResources().openRawResource(R.raw.player_page)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure gives an empty page instead of an exception.
            return "";
        }
    }

    public boolean hasNext() {
        // True only when another id follows the current index.
        return videoIndex + 1 < videoIds.size();
    }

    public void playNext() {
        // Does nothing on the last video or once closing has begun.
        if (!hasNext() || closing) {
            return;
        }
        // Saved before the index moves, because updatePlaybackProgress records whichever videoId
        // is current.
        updatePlaybackProgress(true);
        videoIndex++;
        switchingVideo = true;
        // The resume time from the intent applies only to the first video; each next one starts at
        // 0 and not paused.
        startPosition = 0.0d;
        startPaused = false;
        loadVideo(watchUrl(videoIds.get(videoIndex)));
    }

    public void goBack() {
        // closing turns a second back into a no-op and also stops playNext while the activity
        // finishes.
        if (closing) {
            return;
        }
        updatePlaybackProgress(true);
        closing = true;
        finish();
    }

    public void runScript(String script) {
        // The result callback is null, so whatever the script returns is discarded.
        if (webView != null && !released) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void seekTo(double seconds) {
        // Clamped to 0..duration when the duration is known, else only to 0: 130 with duration 120
        // gives 120, and -5 gives 0. position is updated at once, before the page reports back.
        double target = Math.max(0.0d, duration > 0 ? Math.min(seconds, duration) : seconds);
        position = target;
        // The window.tvSeek && guard makes a page without that function ignore the call.
        runScript("window.tvSeek && window.tvSeek(" + target + ")");
    }

    /** Shows the controls; pinned controls stay until the next unpinned call. */
    public void showControls(boolean pinned) {
        // binding is null until onCreate inflates it.
        if (binding == null) {
            return;
        }
        controlsPinned = pinned;
        binding.playerChrome.setVisibility(View.VISIBLE);
        // Focus moves only when no control has it, so an already focused button keeps it.
        if (binding.playerChrome.findFocus() == null) {
            binding.playPauseButton.requestFocus();
        }
        scheduleHideControls();
    }

    public void scheduleHideControls() {
        // Cancelling first makes each call restart the 5-second countdown; pinned controls get no
        // new hide timer.
        handler.removeCallbacks(hideControlsTask);
        if (!controlsPinned) {
            handler.postDelayed(hideControlsTask, 5000L);
        }
    }

    public void setLoadingMessage(String message, boolean visible) {
        binding.playerLoadingText.setText(message);
        binding.playerLoadingOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showError(String message) {
        // With the load, buffering and hide timers cancelled and the controls pinned, the error
        // stays on screen until the user acts.
        errorShown = true;
        handler.removeCallbacks(loadTimeout);
        handler.removeCallbacks(bufferingTimeout);
        handler.removeCallbacks(hideControlsTask);
        setLoadingMessage("Loading player…", false);
        binding.playerStatus.setText(message);
        binding.playerStatus.setVisibility(View.VISIBLE);
        binding.retryPlaybackButton.setVisibility(View.VISIBLE);
        binding.openYouTubeButton.setVisibility(View.VISIBLE);
        showControls(true);
        // Focus goes to Retry even though showControls may have focused play/pause.
        binding.retryPlaybackButton.requestFocus();
    }

    public VideoItem currentVideo() {
        // Titles and thumbnails fall back to empty text when their lists are shorter; the other
        // text fields are blank and views is -1, which VideoGridAdapter shows without a view
        // count.
        String title = videoIndex < videoTitles.size() ? videoTitles.get(videoIndex) : "";
        String thumbnail = videoIndex < videoThumbnails.size() ? videoThumbnails.get(videoIndex) : "";
        return new VideoItem(videoId, title, thumbnail, "", "", "", -1L, videoUrl);
    }

    private boolean isLiked(String id) {
        // The whole likes list is loaded on each check, and any entry with the same id counts as
        // liked.
        for (SavedVideo saved : SavedVideos.load(this, "likes")) {
            if (saved.video.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public void updateLikeButton(boolean liked) {
        binding.likeButton.setSelected(liked);
        binding.likeButton.setText(liked ? "♥ Liked" : "♡ Like");
    }

    /**
     * Records the current video in the watch history with its position and duration, newest first.
     * Unforced calls (each snapshot) write at most every 10 seconds.
     */
    public void updatePlaybackProgress(boolean force) {
        long now = System.currentTimeMillis();
        // Skips when no video is loaded, when an unforced call comes less than 10 s after the last
        // write, or when the player is not ready and nothing has played. After a write, unforced
        // calls at 3 s and 9.9 s skip; one at 10 s writes.
        if (videoId.isEmpty() || (!force && now - lastHistorySave < 10000L) || (!playerReady && position <= 0)) {
            return;
        }
        lastHistorySave = now;
        ArrayList<SavedVideo> history = SavedVideos.load(this, "history");
        // Dropping any older entry for this id keeps one entry per video, with the new one first.
        history.removeIf(saved -> saved.video.id.equals(videoId));
        history.add(0, new SavedVideo(currentVideo(), position, duration, now));
        SavedVideos.save(this, "history", history);
    }

    /** Remote OK and arrow keys: LEFT/RIGHT seek 10 s while the controls are hidden, the rest move focus. */
    public void handleRemoteKey(String action) {
        boolean chromeVisible = binding.playerChrome.getVisibility() == View.VISIBLE;
        // With the controls hidden and the player ready, LEFT/RIGHT seek 10 s: at 42 s RIGHT seeks
        // to 52 s, and at 4 s LEFT is clamped to 0.
        if (!chromeVisible && playerReady && (action.equals("LEFT") || action.equals("RIGHT"))) {
            seekTo(position + (action.equals("LEFT") ? -10.0d : 10.0d));
            return;
        }
        int keyCode;
        switch (action) {
            case "UP": keyCode = KeyEvent.KEYCODE_DPAD_UP; break;
            case "DOWN": keyCode = KeyEvent.KEYCODE_DPAD_DOWN; break;
            case "LEFT": keyCode = KeyEvent.KEYCODE_DPAD_LEFT; break;
            case "RIGHT": keyCode = KeyEvent.KEYCODE_DPAD_RIGHT; break;
            // Any other action, including OK, becomes the centre key.
            default: keyCode = KeyEvent.KEYCODE_DPAD_CENTER; break;
        }
        // While the controls are hidden the key only shows them and is not delivered, so it does
        // not also press a button.
        if (!chromeVisible) {
            showControls(false);
            return;
        }
        // A down then up pair counts as one press, and the hide countdown restarts so the controls
        // stay up while the user moves between them.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        scheduleHideControls();
    }
}
