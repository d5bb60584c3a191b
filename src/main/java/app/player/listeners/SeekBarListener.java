/*
 * Links the seek bar to BrowserPlaybackActivity on a 0 to 1000 progress scale that maps onto the
 * video's duration in seconds. Starting a drag sets seeking, which keeps PlayerMessageCallback
 * from overwriting the bar and position text, and keeps the controls visible. Ending a drag seeks,
 * clears seeking and schedules the controls to hide.
 */
package app.player.listeners;

import android.widget.SeekBar;

import app.ui.BrowserPlayerBinding;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BrowserPlaybackActivity activity;

    public SeekBarListener(BrowserPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only user drags update the text. Progress is turned into seconds: progress 250 with a
        // duration of 120 gives 30 s. Nothing changes while the duration is 0.
        if (fromUser) {
            BrowserPlaybackActivity activity = this.activity;
            double duration = activity.duration;
            if (duration > 0.0d) {
                BrowserPlayerBinding binding = activity.binding;
                if (binding != null) {
                    binding.currentPosition.setText(BrowserPlaybackActivity.formatTime((progress * duration) / 1000.0d));
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        BrowserPlaybackActivity activity = this.activity;
        activity.seeking = true;
        // The pending hide is cancelled so the controls stay up for the whole drag.
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.showControls(false);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        BrowserPlaybackActivity activity = this.activity;
        double duration = activity.duration;
        // With an unknown duration the seek is skipped, but seeking is still cleared and a hide is
        // still scheduled.
        if (duration > 0.0d) {
            activity.seekTo((duration * seekBar.getProgress()) / 1000.0d);
        }
        activity.seeking = false;
        activity.scheduleHideControls();
    }
}
