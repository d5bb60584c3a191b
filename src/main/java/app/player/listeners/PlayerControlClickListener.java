/*
 * Handles clicks on the browser player's controls by the action number set at construction; each
 * case calls into BrowserPlaybackActivity and reads or changes its shared fields (binding,
 * playerReady, closing, handler, videoUrl). Actions 3 and 4 ask the page's script for caption
 * tracks or quality levels and pass the JSON reply, through PlayerMessageCallback, to a
 * PlayerCommandHandler that shows the picker dialog. Action 2 resets the player tracking and
 * re-arms the load watchdog before asking the page to retry. Action 11 toggles the current video
 * in the saved likes list.
 */
package app.player.listeners;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import app.tv.flow.SavedVideo;
import app.tv.flow.VideoItem;
import app.ui.BrowserPlayerBinding;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import app.storage.SavedVideos;

import kotlin.text.StringsKt;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class PlayerControlClickListener implements View.OnClickListener {

    public final int action;
    public final BrowserPlaybackActivity activity;

    public PlayerControlClickListener(BrowserPlaybackActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String normalized;
        int levelsKind = 0;
        boolean liked = true;
        // Cases 7, 9 and 10 all call goBack, and any number above 11 falls to default, the
        // play/pause toggle.
        switch (action) {
            case 0:
                activity.playNext();
                activity.showControls(false);
                return;
            case 1:
                // Reloads the URL the activity currently holds in videoUrl, unlike action 8, which
                // falls back to the launch intent.
                activity.loadVideo(activity.videoUrl);
                return;
            case 2:
                PlaybackWatchdog watchdog = activity.loadTimeout;
                Handler handler = activity.handler;
                // A closing activity ignores the retry, so no watchdog is posted once closing is
                // set.
                if (!activity.closing) {
                    // The reset starts playback tracking afresh: playerState goes to
                    // Integer.MIN_VALUE, and playerReady false is what PlaybackWatchdog stage 1
                    // tests to report a stall if the page never signals ready.
                    activity.lastErrorCode = 0;
                    activity.lastPlayerState = Integer.MIN_VALUE;
                    activity.playerReady = false;
                    activity.errorShown = false;
                    activity.bufferingStartTime = 0L;
                    // Both watchdogs are removed before loadWatchdog is posted again, so exactly
                    // one 35000 ms (35 s) load countdown is pending for this retry and no earlier
                    // buffer check fires during it.
                    handler.removeCallbacks(activity.bufferingTimeout);
                    handler.removeCallbacks(watchdog);
                    handler.postDelayed(watchdog, 35000L);
                    BrowserPlayerBinding browserPlayerBinding = activity.binding;
                    // binding is required here; when it is null, Intrinsics.throwUninitializedPropertyAccessException is
                    // called with "b" before any view is touched.
                    if (browserPlayerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    // All three error views are set to GONE (8), so the previous error no longer
                    // shows while retrying.
                    browserPlayerBinding.retryPlaybackButton.setVisibility(View.GONE);
                    BrowserPlayerBinding bindingForStatus = activity.binding;
                    if (bindingForStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    bindingForStatus.playerStatus.setVisibility(View.GONE);
                    BrowserPlayerBinding bindingForOpenButton = activity.binding;
                    if (bindingForOpenButton == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("b");
                        throw null;
                    }
                    bindingForOpenButton.openYouTubeButton.setVisibility(View.GONE);
                    activity.setLoadingMessage("Retrying video…", true);
                    // The && guard makes the call a no-op in the page when tvRetry is not defined,
                    // so no script error results.
                    activity.runScript("window.tvRetry && window.tvRetry()");
                    return;
                }
                return;
            case 3:
                // The caption and quality pickers need a ready player; before that, or while
                // closing, the click does nothing.
                if (activity.playerReady && !activity.closing) {
                    // Kind 1 is the caption-track handler; the reply to tvGetCaptionTracks reaches
                    // it through PlayerMessageCallback, and the fallback literal gives an empty
                    // tracks list when the page lacks the function.
                    PlayerCommandHandler captionHandler = new PlayerCommandHandler(activity, 1);
                    WebView webView = activity.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("window.tvGetCaptionTracks ? window.tvGetCaptionTracks() : '{\"tracks\":[]} '", new PlayerMessageCallback(activity, captionHandler));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (activity.playerReady && !activity.closing) {
                    // levelsKind is still 0 here, so this is the quality (levels) handler; the page's
                    // fallback is an empty levels list.
                    PlayerCommandHandler qualityHandler = new PlayerCommandHandler(activity, levelsKind);
                    WebView webView = activity.webView;
                    if (webView != null) {
                        webView.evaluateJavascript("window.tvGetQualityOptions ? window.tvGetQualityOptions() : '{\"levels\":[]} '", new PlayerMessageCallback(activity, qualityHandler));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // hintDismissed is set before the panel is hidden, then focus moves to
                // primaryControl after the controls are shown.
                activity.autoNextDisabled = true;
                BrowserPlayerBinding bindingForCard = activity.binding;
                if (bindingForCard == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
                bindingForCard.nextUpCard.setVisibility(View.GONE);
                activity.showControls(false);
                BrowserPlayerBinding bindingForFocus = activity.binding;
                if (bindingForFocus != null) {
                    bindingForFocus.playPauseButton.requestFocus();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            case 6:
                activity.showControls(true);
                return;
            case 7:
                activity.goBack();
                return;
            case 8:
                String url = activity.videoUrl;
                // When videoUrl is blank, the URL comes from the normalized browser_video_url
                // intent extra, and becomes an empty string when that extra is missing or
                // normalizes to null.
                if (StringsKt.isBlank(url)) {
                    String stringExtra = activity.getIntent().getStringExtra("browser_video_url");
                    if (stringExtra != null) {
                        normalized = BrowserPlaybackActivity.normalizeUrl(stringExtra);
                    } else {
                        normalized = null;
                    }
                    if (normalized == null) {
                        url = "";
                    } else {
                        url = normalized;
                    }
                }
                // Only a URL that passes isPlayableUrl is loaded; otherwise the activity finishes
                // instead of staying on the player.
                if (BrowserPlaybackActivity.isPlayableUrl(url)) {
                    activity.loadVideo(url);
                    return;
                } else {
                    activity.finish();
                    return;
                }
            case 9:
                activity.goBack();
                return;
            case 10:
                activity.goBack();
                return;
            case 11:
                VideoItem video = activity.currentVideo();
                // The whole likes list is read, changed and written back under the "likes" key.
                ArrayList likes = SavedVideos.load(activity, "likes");
                Iterator iterator = likes.iterator();
                int likedIndex = 0;
                // Linear search by video id: likedIndex ends as the matching index or -1. Example: with
                // the current id at position 2, likedIndex is 2, liked turns false, that entry is removed and
                // the toast says Removed from Likes; with no match, likedIndex is -1, liked stays true and the
                // video is inserted at position 0, newest first.
                while (true) {
                    if (!iterator.hasNext()) {
                        likedIndex = -1;
                        break;
                    } else if (Intrinsics.areEqual(((SavedVideo) iterator.next()).video.id, video.id)) {
                        break;
                    } else {
                        likedIndex++;
                    }
                }
                if (likedIndex >= 0) {
                    liked = false;
                }
                if (!liked) {
                    likes.remove(likedIndex);
                } else {
                    // The new entry gets 0.0 for both numeric fields and the current time in
                    // milliseconds.
                    likes.add(0, new SavedVideo(video, 0.0d, 0.0d, System.currentTimeMillis()));
                }
                SavedVideos.save(activity, "likes", likes);
                // liked now means liked after the click and drives both the button state and the toast
                // text; 0 is Toast.LENGTH_SHORT.
                activity.updateLikeButton(liked);
                Toast.makeText(activity, liked ? "Added to Likes" : "Removed from Likes", Toast.LENGTH_SHORT).show();
                activity.showControls(false);
                return;
            default:
                // Play/pause is sent only once the player is ready, but showControls(false) runs
                // either way.
                if (activity.playerReady) {
                    activity.runScript("window.tvToggle && window.tvToggle()");
                }
                activity.showControls(false);
                return;
        }
    }
}
