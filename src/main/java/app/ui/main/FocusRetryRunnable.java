/*
 * Moves focus to the grid item at a given adapter position and retries on later animation frames
 * while that item's view is not bound or not shown. Each retry posts a new instance with attempt
 * raised by one, and once attempt reaches 8 it focuses searchButton instead.
 */
package app.ui.main;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import vn.galvator.youtubetv.ui.MainActivity;

public final class FocusRetryRunnable implements Runnable {

    public final MainActivity activity;
    public final int position;
    public final int attempt;

    public FocusRetryRunnable(MainActivity mainActivity, int position, int attempt) {
        this.activity = mainActivity;
        this.position = position;
        this.attempt = attempt;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        RecyclerView.ViewHolder holder = mainActivity.binding.recyclerView.findViewHolderForAdapterPosition(this.position);
        View view = holder != null ? holder.itemView : null;
        if (view == null || !view.isShown()) {
            int attempt = this.attempt;
            // Retry on the next frames until the item is laid out, then fall back.
            if (attempt < 8) {
                mainActivity.binding.recyclerView.postOnAnimation(new FocusRetryRunnable(mainActivity, this.position, attempt + 1));
                return;
            } else {
                mainActivity.requestFocusSafely(mainActivity.binding.searchButton);
                return;
            }
        }
        // Making the view focusable, in touch mode as well, before the request keeps the focus
        // request from being refused on a view that was not focusable.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        mainActivity.requestFocusSafely(view);
    }
}
