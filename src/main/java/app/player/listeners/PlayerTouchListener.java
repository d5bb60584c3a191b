/*
 * On a touch down anywhere on the view, moves focus to the activity's focusView when one is set.
 * The touch is then passed on unconsumed, so the view still gets its normal touch handling.
 */
package app.player.listeners;

import android.view.MotionEvent;
import android.view.View;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class PlayerTouchListener implements View.OnTouchListener {
    public final BrowserPlaybackActivity activity;

    public PlayerTouchListener(BrowserPlaybackActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        // On touch down, give focus back to the activity's focus view
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BrowserPlaybackActivity activity = this.activity;
            View focusView = activity.focusView;
            if (focusView != null) {
                focusView.requestFocus();
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs after
        // the focus change.
        return false;
    }
}
