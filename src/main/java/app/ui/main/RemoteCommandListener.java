/*
 * Carries commands from the remote side into MainActivity, with one behaviour per action index.
 * Index 0 relaunches the activity with a search query extra, index 1 turns a command string into a
 * key event, the OK or back action, or a volume step, and any other index stores an Integer
 * status. Every branch returns the same kotlin.Unit value, so callers get no result to inspect.
 */
package app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import vn.galvator.youtubetv.ui.MainActivity;

public final class RemoteCommandListener implements kotlin.jvm.functions.Function1 {
    public final int actionIndex;

    public final MainActivity activity;

    public RemoteCommandListener(MainActivity mainActivity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object argument) {
        int actionIndex = this.actionIndex;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (actionIndex) {
            case 0: {
                String query = (String) argument;
                // With the flags below, an instance already on top receives this intent through
                // onNewIntent rather than a second copy being stacked; the query travels in the
                // remote_search_query extra.
                Intent intent = new Intent(mainActivity, MainActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("remote_search_query", query);
                mainActivity.startActivity(intent);
                return unit;
            }
            case 1: {
                String action = (String) argument;
                AudioManager manager = null;
                // Key codes 19-22 are the D-pad directions; volume changes use the music stream and show the system UI.
                switch (action) {
                    case "OK":
                        mainActivity.performOkAction();
                        break;
                    case "UP":
                        mainActivity.dispatchKey(KeyEvent.KEYCODE_DPAD_UP);
                        break;
                    case "BACK":
                        mainActivity.getOnBackPressedDispatcher().onBackPressed();
                        break;
                    case "DOWN":
                        mainActivity.dispatchKey(KeyEvent.KEYCODE_DPAD_DOWN);
                        break;
                    case "LEFT":
                        mainActivity.dispatchKey(KeyEvent.KEYCODE_DPAD_LEFT);
                        break;
                    case "RIGHT":
                        mainActivity.dispatchKey(KeyEvent.KEYCODE_DPAD_RIGHT);
                        break;
                    case "VOLUME_UP": {
                        // If getSystemService returns another type or null, the instanceof check
                        // leaves manager null and the volume step is skipped without an error.
                        Object systemService = mainActivity.getSystemService(Context.AUDIO_SERVICE);
                        if (systemService instanceof AudioManager) {
                            manager = (AudioManager) systemService;
                        }
                        if (manager != null) {
                            manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                        }
                        break;
                    }
                    case "VOLUME_DOWN": {
                        Object systemService = mainActivity.getSystemService(Context.AUDIO_SERVICE);
                        if (systemService instanceof AudioManager) {
                            manager = (AudioManager) systemService;
                        }
                        if (manager != null) {
                            // The same call as VOLUME_UP, with the direction reversed to lower the
                            // volume by one step.
                            manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        }
                        break;
                    }
                    // Unrecognised command strings are ignored and still return the unit value.
                    default:
                        break;
                }
                return unit;
            }
            default:
                // Any index other than 0 or 1 stores the argument as remoteStatus, so the argument
                // must be an Integer or the cast throws ClassCastException.
                mainActivity.remoteStatus = (Integer) argument;
                return unit;
        }
    }
}
