/*
 * Runnable for the browser playback activity whose stage picks one of three checks;
 * PlayerControlClickListener posts the activity's loadWatchdog 35 seconds after a retry. Stage 0
 * hides the controls and returns focus to the web view. Stage 1 shows an error if the player never
 * became ready. Any other stage shows an error if playerState is still 3.
 */
package app.player.listeners;

import android.view.View;

import app.ui.BrowserPlayerBinding;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class PlaybackWatchdog implements Runnable {

    public final int stage;
    public final BrowserPlaybackActivity activity;

    public PlaybackWatchdog(BrowserPlaybackActivity activity, int stage) {
        this.stage = stage;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (stage) {
            case 0:
                BrowserPlaybackActivity activity = this.activity;
                BrowserPlayerBinding binding = activity.binding;
                // Auto-hide is skipped while the controls are pinned, the activity is closing or
                // the error is showing; 8 is View.GONE.
                if (binding != null && !activity.controlsPinned && !activity.closing && !activity.errorShown) {
                    binding.playerChrome.setVisibility(View.GONE);
                    View view = activity.webView;
                    if (view != null) {
                        view.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                BrowserPlaybackActivity loadingActivity = this.activity;
                // If playerReady is still false when this runs, the load is treated as stalled and
                // the loading and error messages are shown; a closing activity is left alone.
                if (!loadingActivity.closing && !loadingActivity.playerReady) {
                    loadingActivity.setLoadingMessage("Loading player…", false);
                    loadingActivity.showError("The video stayed black while loading. Check the network/WebView, then retry or open it in YouTube.");
                    return;
                }
                return;
            default:
                BrowserPlaybackActivity bufferingActivity = this.activity;
                // Fires only while playerState equals 3; any other state, or closing, makes this a
                // no-op.
                if (!bufferingActivity.closing && bufferingActivity.lastPlayerState == 3) {
                    bufferingActivity.setLoadingMessage("Loading player…", false);
                    bufferingActivity.showError("The video is still buffering. Check the TV Box connection, then retry.");
                    return;
                }
                return;
        }
    }
}
