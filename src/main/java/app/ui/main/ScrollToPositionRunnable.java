/*
 * Defers MainActivity.focusVideoAt for a stored position to a later pass of the message loop;
 * SearchStateRenderer posts it once the adapter holds that position.
 */
package app.ui.main;

import vn.galvator.youtubetv.ui.MainActivity;

public final class ScrollToPositionRunnable implements Runnable {

    public final MainActivity activity;
    public final int position;

    public ScrollToPositionRunnable(MainActivity mainActivity, int position) {
        this.activity = mainActivity;
        this.position = position;
    }

    @Override
    public final void run() {
        this.activity.focusVideoAt(this.position);
    }
}
