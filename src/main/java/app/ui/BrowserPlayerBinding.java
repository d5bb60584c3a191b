/*
 * Holds typed references to the views of the browser player screen, produced by inflating its
 * layout without a parent and then resolving each child by id. Construction runs inflate, then
 * bind, then the constructor; bind walks the ids in a fixed order, records the id it is about to
 * look for, and stops at the first absent view with a NullPointerException naming that resource.
 * The bottom dock and the loading progress bar must exist but are not kept, and bind passes the
 * root frame for both root and playerFrame.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import vn.galvator.youtubetv.R;

/**
 * View binding for the browser player layout.
 */
public final class BrowserPlayerBinding {

    /**
     * The layout's top-level view, cast to FrameLayout in bind; bind passes this same instance as
     * playerFrame.
     */
    public final FrameLayout root;

    public final ImageButton backButton;

    /**
     * Bound from R.id.cancelAutoNext, whose id name differs from this field's name.
     */
    public final ImageButton cancelAutoNextButton;

    public final TextView currentPosition;

    public final Button likeButton;

    public final Button nextButton;

    public final TextView nextCountdown;

    public final ImageView nextThumbnail;

    public final TextView nextTitle;

    public final LinearLayout nextUpCard;

    public final Button openYouTubeButton;

    public final Button playPauseButton;

    public final FrameLayout playerChrome;

    public final LinearLayout playerControls;

    public final LinearLayout playerLoadingOverlay;

    public final TextView playerLoadingText;

    /**
     * Not looked up by its own id: bind passes the root frame here, so when built through bind
     * this and root are the same view.
     */
    public final FrameLayout playerFrame;

    public final SeekBar playerSeekBar;

    public final TextView playerStatus;

    public final LinearLayout playerTopBar;

    public final Button qualityButton;

    public final Button retryPlaybackButton;

    public final Button subtitlesButton;

    public final TextView totalDuration;

    /**
     * Looked up last in bind, so a missing view earlier in the order is reported before a missing
     * web view.
     */
    public final WebView youtubeWebView;

    /**
     * Stores the given views as they are, with no checks; the guarantee that every field is
     * non-null comes only from building the instance through bind.
     */
    public BrowserPlayerBinding(FrameLayout root, ImageButton backButton, ImageButton cancelAutoNextButton, TextView currentPosition, Button likeButton, Button nextButton, TextView nextCountdown, ImageView nextThumbnail, TextView nextTitle, LinearLayout nextUpCard, Button openYouTubeButton, Button playPauseButton, FrameLayout playerChrome, LinearLayout playerControls, LinearLayout playerLoadingOverlay, TextView playerLoadingText, FrameLayout playerFrame, SeekBar playerSeekBar, TextView playerStatus, LinearLayout playerTopBar, Button qualityButton, Button retryPlaybackButton, Button subtitlesButton, TextView totalDuration, WebView youtubeWebView) {
        this.root =
                root;
        this.backButton =
                backButton;
        this.cancelAutoNextButton =
                cancelAutoNextButton;
        this.currentPosition =
                currentPosition;
        this.likeButton =
                likeButton;
        this.nextButton =
                nextButton;
        this.nextCountdown =
                nextCountdown;
        this.nextThumbnail =
                nextThumbnail;
        this.nextTitle =
                nextTitle;
        this.nextUpCard =
                nextUpCard;
        this.openYouTubeButton =
                openYouTubeButton;
        this.playPauseButton =
                playPauseButton;
        this.playerChrome =
                playerChrome;
        this.playerControls =
                playerControls;
        this.playerLoadingOverlay =
                playerLoadingOverlay;
        this.playerLoadingText =
                playerLoadingText;
        this.playerFrame =
                playerFrame;
        this.playerSeekBar =
                playerSeekBar;
        this.playerStatus =
                playerStatus;
        this.playerTopBar =
                playerTopBar;
        this.qualityButton =
                qualityButton;
        this.retryPlaybackButton =
                retryPlaybackButton;
        this.subtitlesButton =
                subtitlesButton;
        this.totalDuration =
                totalDuration;
        this.youtubeWebView =
                youtubeWebView;
    }

    /**
     * Inflates the browser player layout and binds its views.
     *
     * @throws NullPointerException if a required view is missing
     */
    public static BrowserPlayerBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns the layout's root detached,
        // so the caller must add binding.root to a container itself, and the root's layout_
        // attributes are not applied until it gets a parent.
        View root =
                inflater.inflate(R.layout.activity_browser_player, null, false);

        return bind(root);
    }

    /**
     * Looks up every required view in the given root; the first missing one is reported by its resource name.
     *
     * @param root root view to use during binding
     * @return view binding object
     */
    private static BrowserPlayerBinding bind(View root) {
        // Set to each id just before its lookup, so when the labelled break fires it still names
        // the view that was not found.
        int missingId;

        // Every break jumps past the return to the error path below, so control reaches the throw
        // only when some lookup returned null.
        lookup:
        {
            // First lookup; this order decides which view is named when several are missing, for
            // example the back button before the web view.
            missingId = R.id.backButton;
            ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.backButton);
            if (backButton == null) {
                break lookup;
            }
            missingId = R.id.cancelAutoNext;
            ImageButton cancelAutoNext = (ImageButton) ViewBindings.findChildViewById(root, R.id.cancelAutoNext);
            if (cancelAutoNext == null) {
                break lookup;
            }
            missingId = R.id.currentPosition;
            TextView currentPosition = (TextView) ViewBindings.findChildViewById(root, R.id.currentPosition);
            if (currentPosition == null) {
                break lookup;
            }
            missingId = R.id.likeButton;
            Button likeButton = (Button) ViewBindings.findChildViewById(root, R.id.likeButton);
            if (likeButton == null) {
                break lookup;
            }
            missingId = R.id.nextButton;
            Button nextButton = (Button) ViewBindings.findChildViewById(root, R.id.nextButton);
            if (nextButton == null) {
                break lookup;
            }
            missingId = R.id.nextCountdown;
            TextView nextCountdown = (TextView) ViewBindings.findChildViewById(root, R.id.nextCountdown);
            if (nextCountdown == null) {
                break lookup;
            }
            missingId = R.id.nextThumbnail;
            ImageView nextThumbnail = (ImageView) ViewBindings.findChildViewById(root, R.id.nextThumbnail);
            if (nextThumbnail == null) {
                break lookup;
            }
            missingId = R.id.nextTitle;
            TextView nextTitle = (TextView) ViewBindings.findChildViewById(root, R.id.nextTitle);
            if (nextTitle == null) {
                break lookup;
            }
            missingId = R.id.nextUpCard;
            LinearLayout nextUpCard = (LinearLayout) ViewBindings.findChildViewById(root, R.id.nextUpCard);
            if (nextUpCard == null) {
                break lookup;
            }
            missingId = R.id.openYouTubeButton;
            Button openYouTubeButton = (Button) ViewBindings.findChildViewById(root, R.id.openYouTubeButton);
            if (openYouTubeButton == null) {
                break lookup;
            }
            missingId = R.id.playPauseButton;
            Button playPauseButton = (Button) ViewBindings.findChildViewById(root, R.id.playPauseButton);
            if (playPauseButton == null) {
                break lookup;
            }
            // The bottom dock must be present for binding to succeed, but the found view is
            // discarded rather than stored.
            missingId = R.id.playerBottomDock;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.playerBottomDock) == null) {
                break lookup;
            }
            missingId = R.id.playerChrome;
            FrameLayout playerChrome = (FrameLayout) ViewBindings.findChildViewById(root, R.id.playerChrome);
            if (playerChrome == null) {
                break lookup;
            }
            missingId = R.id.playerControls;
            LinearLayout playerControls = (LinearLayout) ViewBindings.findChildViewById(root, R.id.playerControls);
            if (playerControls == null) {
                break lookup;
            }
            missingId = R.id.playerLoadingOverlay;
            LinearLayout playerLoadingOverlay = (LinearLayout) ViewBindings.findChildViewById(root, R.id.playerLoadingOverlay);
            if (playerLoadingOverlay == null) {
                break lookup;
            }
            missingId = R.id.playerLoadingText;
            TextView playerLoadingText = (TextView) ViewBindings.findChildViewById(root, R.id.playerLoadingText);
            if (playerLoadingText == null) {
                break lookup;
            }
            // Like the dock, the progress bar is only checked for presence and not kept.
            missingId = R.id.playerProgress;
            if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.playerProgress) == null) {
                break lookup;
            }
            // The cast sits after the first seventeen lookups, so a root that is not a FrameLayout
            // throws ClassCastException only when all those views were found; an earlier missing
            // view still gives the NullPointerException.
            FrameLayout rootView = (FrameLayout) root;
            missingId = R.id.playerSeekBar;
            SeekBar playerSeekBar = (SeekBar) ViewBindings.findChildViewById(root, R.id.playerSeekBar);
            if (playerSeekBar == null) {
                break lookup;
            }
            missingId = R.id.playerStatus;
            TextView playerStatus = (TextView) ViewBindings.findChildViewById(root, R.id.playerStatus);
            if (playerStatus == null) {
                break lookup;
            }
            missingId = R.id.playerTopBar;
            LinearLayout playerTopBar = (LinearLayout) ViewBindings.findChildViewById(root, R.id.playerTopBar);
            if (playerTopBar == null) {
                break lookup;
            }
            missingId = R.id.qualityButton;
            Button qualityButton = (Button) ViewBindings.findChildViewById(root, R.id.qualityButton);
            if (qualityButton == null) {
                break lookup;
            }
            missingId = R.id.retryPlaybackButton;
            Button retryPlaybackButton = (Button) ViewBindings.findChildViewById(root, R.id.retryPlaybackButton);
            if (retryPlaybackButton == null) {
                break lookup;
            }
            missingId = R.id.subtitlesButton;
            Button subtitlesButton = (Button) ViewBindings.findChildViewById(root, R.id.subtitlesButton);
            if (subtitlesButton == null) {
                break lookup;
            }
            missingId = R.id.totalDuration;
            TextView totalDuration = (TextView) ViewBindings.findChildViewById(root, R.id.totalDuration);
            if (totalDuration == null) {
                break lookup;
            }
            missingId = R.id.youtubeWebView;
            WebView youtubeWebView = (WebView) ViewBindings.findChildViewById(root, R.id.youtubeWebView);
            if (youtubeWebView == null) {
                break lookup;
            }

            // Reached only when all twenty-five lookups succeeded; the twenty-five constructor
            // arguments are the twenty-three stored views plus rootView twice.
            return new BrowserPlayerBinding(rootView, backButton, cancelAutoNext, currentPosition, likeButton, nextButton, nextCountdown, nextThumbnail, nextTitle, nextUpCard, openYouTubeButton, playPauseButton, playerChrome, playerControls, playerLoadingOverlay, playerLoadingText, rootView, playerSeekBar, playerStatus, playerTopBar, qualityButton, retryPlaybackButton, subtitlesButton, totalDuration, youtubeWebView);
        }

        // getResourceName gives a name of the form package:id/name, so the message identifies the
        // missing view by its layout id rather than a raw integer.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
