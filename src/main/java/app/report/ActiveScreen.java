/*
 * Holds process-wide references to the current screen, a main-thread Handler and the command
 * listener, which RemoteServer reads when it dispatches remote commands.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;

import app.ui.main.MainBinding;

import h.j_2;

import q2.l_2;

import vn.galvator.youtubetv.ui.MainActivity;

public final class ActiveScreen {
    public static volatile MainActivity activity;
    public static final ActiveScreen INSTANCE = new ActiveScreen();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile MainBinding player;
    public static volatile l_2 commandSink;
    public static volatile j_2 owner;

    public final synchronized void register(j_2 owner, l_2 commandSink) {
        ActiveScreen.owner = owner;
        ActiveScreen.commandSink = commandSink;
    }

    /**
     * Clears only when the caller is still the registered owner, so a screen that unregisters
     * after another screen has registered cannot wipe the newer listener.
     */
    public final synchronized void unregister(j_2 owner) {
        if (ActiveScreen.owner == owner) {
            ActiveScreen.owner = null;
            commandSink = null;
        }
    }
}
