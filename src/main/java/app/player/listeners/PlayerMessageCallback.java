/*
 * Turns each JavaScript result from the player page into a JSONObject and acts on it. The raw
 * value is a JSON string literal whose content is itself JSON object text, so each branch decodes
 * twice: first with JSONTokener, then with JSONObject. A branch drops the result if either step
 * fails or if the first step yields no String. Kind 0 passes the object to a PlayerEventListener.
 * Kind 1 reads ready, error, apiFailed, state, position, duration, quality and videoId, and writes
 * them into BrowserPlaybackActivity fields and views that SeekBarListener also uses, such as
 * seeking, duration and position. Flags on the activity (playerReady, errorShown, switchingVideo,
 * lastPlayerState, bufferingStartTime) carry state from one result to the next.
 */
package app.player.listeners;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;

import org.json.JSONObject;
import org.json.JSONTokener;

import kotlin.jvm.functions.Function1;
import app.report.RemoteServer;
import app.ui.BrowserPlayerBinding;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

// Receives the state string returned by the player page's JavaScript.
public final class PlayerMessageCallback implements ValueCallback {
    // 0: hands the parsed state to a listener, otherwise: applies it to the player activity
    public final int kind;
    public final Object target;

    /**
     * Listener form with kind 0, so results go to listener.onResult; the activity argument is not
     * stored.
     */
    public PlayerMessageCallback(BrowserPlaybackActivity activity, Function1 listener) {
        this.kind = 0;
        this.target = listener;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object value) {
        switch (this.kind) {
            case 0: {
                Function1 listener = (Function1) this.target;
                String rawResult = (String) value;
                // The result is a JSON-encoded string that itself holds a JSON object
                Object decoded;
                try {
                    // A null result is tokenized as the text null, which yields JSONObject.NULL
                    // rather than a String, so decoded is null and the listener is never called.
                    // Example: the quoted value "{\"ready\":true}" decodes to the string
                    // {"ready":true}, which the next step parses into an object.
                    Object next = new JSONTokener(rawResult != null ? rawResult : "null").nextValue();
                    decoded = next instanceof String ? (String) next : null;
                } catch (Throwable e) {
                    decoded = kotlin.ResultKt.createFailure(e);
                }
                // A catch result that is a kotlin.Result.Failure is treated as no value, so a tokenizer failure
                // ends the call without notifying anyone.
                String jsonText = (String) (decoded instanceof kotlin.Result.Failure ? null : decoded);
                if (jsonText != null) {
                    Object parsed;
                    try {
                        parsed = new JSONObject(jsonText);
                    } catch (Throwable e) {
                        parsed = kotlin.ResultKt.createFailure(e);
                    }
                    JSONObject json = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                    if (json != null) {
                        listener.invoke(json);
                    }
                }
                return;
            }
            default: {
                String rawResult = (String) value;
                BrowserPlaybackActivity activity = (BrowserPlaybackActivity) this.target;
                // Results can still arrive after the activity starts finishing or has been
                // released; those, and null results, are dropped before any view is touched.
                if (activity.isFinishing() || activity.released || rawResult == null) {
                    return;
                }
                // Strings that StringsKt.isBlank accepts, and the literal text null, are dropped before
                // decoding.
                if (kotlin.text.StringsKt.isBlank(rawResult) || rawResult.equals("null")) {
                    return;
                }
                Object decoded;
                try {
                    Object next = new JSONTokener(rawResult).nextValue();
                    decoded = next instanceof String ? (String) next : null;
                } catch (Throwable e) {
                    decoded = kotlin.ResultKt.createFailure(e);
                }
                String jsonText = (String) (decoded instanceof kotlin.Result.Failure ? null : decoded);
                if (jsonText != null) {
                    Object parsed;
                    try {
                        parsed = new JSONObject(jsonText);
                    } catch (Throwable e) {
                        parsed = kotlin.ResultKt.createFailure(e);
                    }
                    JSONObject json = (JSONObject) (parsed instanceof kotlin.Result.Failure ? null : parsed);
                    if (json != null) {
                        PlaybackWatchdog loadTimeout = activity.loadTimeout;
                        Handler handler = activity.handler;
                        boolean ready = json.optBoolean("ready", false);
                        int errorCode = json.optInt("error", 0);
                        boolean apiFailed = json.optBoolean("apiFailed", false);
                        // apiFailed takes priority over error and ready: when it is true, only the
                        // load error is shown and nothing else in the object is read.
                        if (apiFailed) {
                            activity.showError("Player script could not load. Check the TV Box internet connection, DNS and WebView version.");
                        } else if (errorCode != 0) {
                            // The panel is redrawn only when the error code changes, so repeated
                            // results with the same code do nothing. errorShown then blocks the
                            // not-ready loading prompts further down.
                            if (errorCode != activity.lastErrorCode) {
                                activity.lastErrorCode = errorCode;
                                activity.errorShown = true;
                                PlaybackWatchdog hideControlsTask = activity.hideControlsTask;
                                handler.removeCallbacks(hideControlsTask);
                                // Both pending runnables are cancelled so that neither one runs
                                // after the error panel appears.
                                handler.removeCallbacks(loadTimeout);
                                // Codes 101 and 150 share the embedding message. Any code not
                                // listed here gets the generic text that MessageFormatter.concat
                                // builds from the code and the two text pieces.
                                String errorMessage = errorCode == 2 ? "The video ID is invalid." : errorCode == 5 ? "YouTube's HTML5 player could not play this video on this device." : (errorCode == 101 || errorCode == 150) ? "The owner does not allow this video to play in an embedded player. Open it in YouTube instead." : errorCode == 153 ? "YouTube could not verify the embedded player's origin. Update Android System WebView and try again." : errorCode == 100 ? "This video is unavailable or private." : "YouTube could not play this embedded video (error " + errorCode + ").";
                                activity.setLoadingMessage("Loading player…", false);
                                BrowserPlayerBinding binding = activity.binding;
                                // A null binding is not skipped: the branch ends by throwing. The
                                // same pattern comes before every later binding access.
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.playerStatus.setText(errorMessage);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.playerStatus.setVisibility(View.VISIBLE);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.retryPlaybackButton.setVisibility(View.VISIBLE);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.openYouTubeButton.setVisibility(View.VISIBLE);
                                activity.showControls(false);
                                // hideControlsTask is removed again after showControls, so that
                                // task cannot hide the controls shown with the error.
                                handler.removeCallbacks(hideControlsTask);
                                Log.w("WebViewPlayer", "YouTube IFrame Player error=" + errorCode + " videoIndex=" + activity.videoIndex);
                            }
                        } else if (!ready) {
                            if (!activity.errorShown) {
                                // The loading prompt appears only before the first ready result.
                                // Its text depends on videoIndex: 0 gives the player text, and a
                                // later index gives the next-video text.
                                if (json.optBoolean("loading", false) && !activity.playerReady) {
                                    activity.setLoadingMessage(activity.videoIndex > 0 ? "Loading next video…" : "Loading player…", true);
                                }
                                // If autoplay is blocked before the player is ready, the loading
                                // spinner is replaced by a prompt to press Play, and the controls
                                // are shown.
                                if (json.optBoolean("autoplayBlocked", false)) {
                                    activity.setLoadingMessage("Loading player…", false);
                                    activity.showControls(false);
                                    BrowserPlayerBinding binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.playerStatus.setText("Press Play to start this video.");
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.playerStatus.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // Runs only on the first ready result. playerReady stops this setup
                            // from repeating on later results, and the load timeout is cancelled.
                            if (!activity.playerReady) {
                                activity.playerReady = true;
                                activity.errorShown = false;
                                handler.removeCallbacks(loadTimeout);
                                BrowserPlayerBinding binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                // Visibility is read before setLoadingMessage and the hides below,
                                // so the controls are shown afterwards only if a message was on
                                // screen.
                                boolean messageWasVisible = binding.playerStatus.getVisibility() == View.VISIBLE;
                                activity.setLoadingMessage("Loading player…", false);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.playerStatus.setVisibility(View.GONE);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.openYouTubeButton.setVisibility(View.GONE);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.retryPlaybackButton.setVisibility(View.GONE);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.playPauseButton.setEnabled(true);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.playPauseButton.setAlpha(1.0f);
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                // Next is disabled and drawn at 0.45 alpha when hasNext is false.
                                binding.nextButton.setEnabled(activity.hasNext());
                                binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                binding.nextButton.setAlpha(activity.hasNext() ? 1.0f : 0.45f);
                                // The requested start position and paused state are applied once,
                                // guarded by startStateApplied. Start positions of 0.5 s or less
                                // are not sought.
                                if (!activity.startStateApplied) {
                                    activity.startStateApplied = true;
                                    double startPosition = activity.startPosition;
                                    if (startPosition > 0.5d) {
                                        activity.seekTo(startPosition);
                                    }
                                    if (activity.startPaused) {
                                        // The pause goes through the page's tvPause function, and
                                        // only if the page defines it.
                                        activity.runScript("window.tvPause && window.tvPause()");
                                    }
                                }
                                if (messageWasVisible) {
                                    activity.showControls(false);
                                }
                            }
                            String reportedVideoId = json.optString("videoId");
                            kotlin.jvm.internal.Intrinsics.checkNotNull(reportedVideoId);
                            // Reports are ignored when their videoId is neither accepted by
                            // StringsKt.isBlank nor equal to activity.videoId, so a result for another
                            // video cannot move this video's progress.
                            if (kotlin.text.StringsKt.isBlank(reportedVideoId) || reportedVideoId.equals(activity.videoId)) {
                                int state = json.optInt("state", -1);
                                String reportedQuality = json.optString("quality", "auto");
                                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(reportedQuality, "optString(...)");
                                String quality = BrowserPlaybackActivity.qualityLabel(reportedQuality);
                                BrowserPlayerBinding binding = activity.binding;
                                if (binding == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                    throw null;
                                }
                                // An Auto label from qualityLabel is shown in capitals; other
                                // labels pass through unchanged.
                                binding.qualityButton.setText(quality.equals("Auto") ? "AUTO" : quality);
                                double remaining = 0.0d;
                                double position = json.optDouble("position", 0.0d);
                                // Negative position and duration values are clamped to zero before
                                // they are stored and reported.
                                activity.position = position < 0.0d ? 0.0d : position;
                                double reportedDuration = json.optDouble("duration", 0.0d);
                                double duration = reportedDuration < 0.0d ? 0.0d : reportedDuration;
                                activity.duration = duration;
                                activity.updatePlaybackProgress(false);
                                // A title that is missing, or that StringsKt.isBlank accepts, is replaced
                                // by the YouTube video text for the remote report.
                                String title = (String) kotlin.collections.CollectionsKt.getOrNull(activity.videoTitles, activity.videoIndex);
                                if (title == null) {
                                    title = "";
                                }
                                if (kotlin.text.StringsKt.isBlank(title)) {
                                    title = "YouTube video";
                                }
                                int reportedState = json.optInt("state", -1);
                                // The remote server receives playing as true for states 1 and 3,
                                // so state 3 counts as playing.
                                RemoteServer.setPlaybackState("PLAYER", title, reportedState == 1 || reportedState == 3, activity.position, duration);
                                // While switchingVideo is set, a state 0 result returns here,
                                // before it can reach the auto-advance below and call playNext
                                // again. The first result with any other state clears the flag.
                                if (activity.switchingVideo) {
                                    if (state == 0) {
                                        return;
                                    } else {
                                        activity.switchingVideo = false;
                                    }
                                }
                                // The button text and the end-of-video advance run only when the
                                // state differs from the last one, so a repeated state 0 does not
                                // call playNext twice.
                                if (state != activity.lastPlayerState) {
                                    activity.lastPlayerState = state;
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.playPauseButton.setText((state == 1 || state == 3) ? "Ⅱ" : "▶");
                                    if (state == 0 && !activity.autoNextDisabled && activity.hasNext()) {
                                        activity.playNext();
                                        return;
                                    }
                                }
                                PlaybackWatchdog bufferingTimeout = activity.bufferingTimeout;
                                // The first state 3 result stamps bufferingStartTime and posts
                                // bufferingTimeout for 25 s. Later state 3 results see the
                                // non-zero stamp and leave that timer running. Removing the
                                // runnable before posting keeps at most one copy pending.
                                if (state == 3) {
                                    if (activity.bufferingStartTime == 0) {
                                        activity.bufferingStartTime = SystemClock.elapsedRealtime();
                                        activity.setLoadingMessage("Buffering video…", true);
                                        handler.removeCallbacks(bufferingTimeout);
                                        handler.postDelayed(bufferingTimeout, 25000L);
                                    }
                                } else {
                                    // Any state other than 3 clears the stamp and cancels the
                                    // timeout. States 0, 1, 2 and 5 also hide the loading message.
                                    activity.bufferingStartTime = 0L;
                                    handler.removeCallbacks(bufferingTimeout);
                                    if (state == 0 || state == 1 || state == 2 || state == 5) {
                                        activity.setLoadingMessage("Loading player…", false);
                                    }
                                }
                                double knownDuration = activity.duration;
                                if (knownDuration > 0.0d) {
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.totalDuration.setText(BrowserPlaybackActivity.formatTime(knownDuration));
                                    // While the user drags the seek bar (SeekBarListener sets
                                    // seeking), the bar and position text are left alone so the
                                    // drag is not overwritten.
                                    if (!activity.seeking) {
                                        binding = activity.binding;
                                        if (binding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        // The bar uses a 0 to 1000 scale. For example, position 30
                                        // s of 120 s gives (30 / 120) * 1000 = 250, which is
                                        // passed with 1000 to RangesKt.coerceAtMost.
                                        binding.playerSeekBar.setProgress(kotlin.ranges.RangesKt.coerceAtMost((int) ((activity.position / knownDuration) * 1000.0d), 1000));
                                        binding = activity.binding;
                                        if (binding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        binding.currentPosition.setText(BrowserPlaybackActivity.formatTime(activity.position));
                                    }
                                    // If the position is past the duration, remaining stays 0,
                                    // which falls outside the countdown window.
                                    double left = knownDuration - activity.position;
                                    if (left >= 0.0d) {
                                        remaining = left;
                                    }
                                    // The countdown runs when remaining is in (0, 10] s, a next
                                    // video exists and auto-next is on. For example, remaining 7.2
                                    // shows Next in 8s. At 0.6 s or less, playNext is called
                                    // unless a switch is already under way.
                                    if (activity.hasNext() && !activity.autoNextDisabled && remaining <= 10.0d && remaining > 0.0d) {
                                        binding = activity.binding;
                                        if (binding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        binding.nextUpCard.setVisibility(View.VISIBLE);
                                        binding = activity.binding;
                                        if (binding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        binding.nextCountdown.setText("Next in " + ((int) Math.ceil(remaining)) + "s");
                                        if (remaining <= 0.6d && !activity.switchingVideo) {
                                            activity.playNext();
                                        }
                                    } else {
                                        binding = activity.binding;
                                        if (binding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        // Outside the countdown window, the panel is hidden when
                                        // auto-next is off, no next video remains or more than
                                        // 10 s remain.
                                        if (binding.nextUpCard.getVisibility() == View.VISIBLE && (activity.autoNextDisabled || !activity.hasNext() || remaining > 10.0d)) {
                                            binding = activity.binding;
                                            if (binding == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                                throw null;
                                            }
                                            binding.nextUpCard.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    // Without a known duration, the time shows LIVE while the
                                    // state is 1 or 3 and 0:00 otherwise, and the next panel is
                                    // hidden.
                                    binding.totalDuration.setText((state == 1 || state == 3) ? "LIVE" : "0:00");
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.currentPosition.setText("0:00");
                                    if (!activity.seeking) {
                                        binding = activity.binding;
                                        if (binding == null) {
                                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                            throw null;
                                        }
                                        binding.playerSeekBar.setProgress(0);
                                    }
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.nextUpCard.setVisibility(View.GONE);
                                }
                                // A blocked autoplay shows the Press Play prompt unless the state
                                // is 1. Otherwise, states 1 and 3 hide any message.
                                if (json.optBoolean("autoplayBlocked", false) && state != 1) {
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.playerStatus.setText("Autoplay was blocked. Press Play to start.");
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.playerStatus.setVisibility(View.VISIBLE);
                                    activity.showControls(false);
                                } else if (state == 1 || state == 3) {
                                    binding = activity.binding;
                                    if (binding == null) {
                                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                                        throw null;
                                    }
                                    binding.playerStatus.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

    public PlayerMessageCallback(BrowserPlaybackActivity activity) {
        this.kind = 1;
        this.target = activity;
    }
}
