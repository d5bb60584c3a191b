/*
 * Receives remote commands while the remote management screen is in front: BACK closes it, the
 * D-pad and OK move and press the focused button as key presses would, and the volume commands
 * step the music stream; other commands are ignored.
 */
package helpers;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import vn.galvator.youtubetv.remote.RemoteManagementActivity;

/**
 * invoke casts its argument to String, so a command of another type throws ClassCastException and
 * null throws NullPointerException from the switch. Every branch returns Unit, as a Kotlin
 * Function1 caller expects.
 */
public final class ActionCallback implements Function1 {
    public final int kind;
    public final RemoteManagementActivity activity;

    public ActionCallback(int kind, RemoteManagementActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object command) {
        RemoteManagementActivity activity = this.activity;
        int keyCode;
        switch ((String) command) {
            case "BACK":
                // Goes through the dispatcher so any registered back callbacks run, rather than
                // finishing the activity directly.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return Unit.INSTANCE;
            case "VOLUME_UP":
            case "VOLUME_DOWN": {
                Object systemService = activity.getSystemService(Context.AUDIO_SERVICE);
                // getSystemService may return null; the instanceof check skips the change then.
                // ADJUST_RAISE or ADJUST_LOWER steps STREAM_MUSIC by one, and FLAG_SHOW_UI shows
                // the system volume panel.
                if (systemService instanceof AudioManager) {
                    ((AudioManager) systemService).adjustStreamVolume(AudioManager.STREAM_MUSIC, command.equals("VOLUME_UP") ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                }
                return Unit.INSTANCE;
            }
            case "UP":
                keyCode = KeyEvent.KEYCODE_DPAD_UP;
                break;
            case "DOWN":
                keyCode = KeyEvent.KEYCODE_DPAD_DOWN;
                break;
            case "LEFT":
                keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
                break;
            case "RIGHT":
                keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
                break;
            case "OK":
                keyCode = KeyEvent.KEYCODE_DPAD_CENTER;
                break;
            // Matching is case-sensitive, so "back" or any unknown text does nothing.
            default:
                return Unit.INSTANCE;
        }
        // A down then up pair is handled as one full press, so the focused view moves focus or,
        // for the centre key, is clicked.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        return Unit.INSTANCE;
    }
}
