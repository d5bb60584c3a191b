/*
 * Submits a search when the IME reports its search action or when Enter or numpad Enter is
 * pressed, returning true to consume the event; anything else returns false so default handling
 * continues.
 */
package app.ui.main;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import vn.galvator.youtubetv.ui.MainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        MainActivity mainActivity = this.activity;
        boolean isNumpadEnter = true;
        // 66 is ENTER, 160 is NUMPAD_ENTER; action 3 is the IME search action.
        boolean isEnter = keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_NUMPAD_ENTER) {
            isNumpadEnter = false;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnter || isNumpadEnter) {
            // Passes null rather than the field's text, which is the same call
            // MainMenuClickListener makes for action 3.
            mainActivity.submitSearch(null);
            return true;
        }
        return false;
    }
}
