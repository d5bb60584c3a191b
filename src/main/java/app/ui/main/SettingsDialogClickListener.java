/*
 * Handles dialog choices for two kinds of target, chosen by actionIndex. Index 0 treats the target
 * as MainActivity and acts on the chosen menu row. Any other index treats it as AppUpdater and
 * opens the settings screen for installing apps from unknown sources, showing a Toast when the
 * start attempt's result, checked with kotlin.Result.Failure, is non-null. Any other Throwable is passed up
 * unchecked through sneakyThrow.
 */
package app.ui.main;

import androidx.appcompat.app.AlertDialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.update.AppUpdater;

import vn.galvator.youtubetv.ui.MainActivity;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionIndex;
    /**
     * Typed as Object so one class serves both targets; the cast in onClick follows actionIndex,
     * so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public SettingsDialogClickListener(int actionIndex, Object target) {
        this.actionIndex = actionIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        try {
            MainActivity mainActivity;
            int actionIndex = this.actionIndex;
            Object target = this.target;
            switch (actionIndex) {
                case 0:
                    mainActivity = (MainActivity) target;
                    // The row index follows the label order set in MainMenuClickListener action 0;
                    // any index above 3 does nothing.
                    if (which != 0) {
                        if (which != 1) {
                            if (which != 2) {
                                if (which == 3) {
                                    // getPackageInfo declares NameNotFoundException, a checked
                                    // exception, so the outer catch rethrows it unchanged through
                                    // sneakyThrow.
                                    PackageInfo packageInfo = mainActivity.getPackageManager().getPackageInfo(mainActivity.getPackageName(), 0);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                                    builder.setTitle("HSTV Lite");
                                    builder.setMessage("Version " + packageInfo.versionName
                                            + "\n\nSearch and watch videos on your TV. Pair the HSTV Remote app to control playback.");
                                    builder.setPositiveButton("DONE", null);
                                    builder.show();
                                    return;
                                }
                                return;
                            }
                            mainActivity.showListDialog(false);
                            return;
                        }
                        mainActivity.showListDialog(true);
                        return;
                    }
                    // The first row makes the video grid visible again and moves focus to
                    // searchButton.
                    mainActivity.binding.recyclerView.setVisibility(View.VISIBLE);
                    mainActivity.requestFocusSafely(mainActivity.binding.searchButton);
                    return;
                default: {
                    Context context = ((AppUpdater) target).activity;
                    Object result;
                    try {
                        // The package: URI opens this app's own entry in that settings screen
                        // rather than the full list.
                        context.startActivity(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + context.getPackageName())));
                        result = kotlin.Unit.INSTANCE;
                    } catch (Throwable error) {
                        // The caught Throwable is turned into a result by createFailure, so a failed
                        // start leads to the Toast below instead of propagating.
                        result = kotlin.ResultKt.createFailure(error);
                    }
                    if (result instanceof kotlin.Result.Failure) {
                        Toast.makeText(context, "Open Android Settings and allow 'Install unknown apps' for HSTV Lite.", Toast.LENGTH_LONG).show();
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; writing it lets onClick
            // end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the package lookup without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
