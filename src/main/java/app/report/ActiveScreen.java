/*
 * Holds process-wide references to the current screen, a main-thread Handler and the command
 * listener, which RemoteServer reads when it dispatches remote commands.
 */
package app.report;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.main.RemoteCommandListener;

import kotlin.jvm.functions.Function1;

import vn.galvator.youtubetv.ui.MainActivity;

public final class ActiveScreen {
    public static volatile MainActivity activity;
    public static final ActiveScreen INSTANCE = new ActiveScreen();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile RemoteCommandListener player;
    public static volatile Function1 commandSink;
    public static volatile AppCompatActivity owner;

    public final synchronized void register(AppCompatActivity owner, Function1 commandSink) {
        ActiveScreen.owner = owner;
        ActiveScreen.commandSink = commandSink;
    }

    /**
     * Clears only when the caller is still the registered owner, so a screen that unregisters
     * after another screen has registered cannot wipe the newer listener.
     */
    public final synchronized void unregister(AppCompatActivity owner) {
        if (ActiveScreen.owner == owner) {
            ActiveScreen.owner = null;
            commandSink = null;
        }
    }
}
