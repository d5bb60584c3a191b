/*
 * Gives focused views a small zoom and lift: on focus gain the view scales to 1.035 over 100 ms
 * and gains elevation, and on loss it returns to scale 1 and elevation 0. Variant 0 uses elevation
 * 12 and every other variant uses 10.
 */
package app.player.listeners;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {

    public final int variant;

    public FocusScaleListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (variant) {
            case 0:
                // Cancelling first stops any animation still running from the previous focus
                // change before the new target is set.
                view.animate().cancel();
                view.animate().scaleX(hasFocus ? 1.035f : 1.0f).scaleY(hasFocus ? 1.035f : 1.0f).setDuration(100L).start();
                view.setElevation(hasFocus ? 12.0f : 0.0f);
                return;
            default:
                view.animate().cancel();
                view.animate().scaleX(hasFocus ? 1.035f : 1.0f).scaleY(hasFocus ? 1.035f : 1.0f).setDuration(100L).start();
                view.setElevation(hasFocus ? 10.0f : 0.0f);
                return;
        }
    }
}
