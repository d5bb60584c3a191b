/*
 * Routes clicks on main-screen controls to MainActivity, choosing the behaviour from the action
 * index fixed at construction. The index picks one of six paths: the four-entry menu, an update
 * check, re-running the current query, a plain search submit, the quick action, or opening
 * RemoteManagementActivity. Each branch reads only the activity and its fields and then returns.
 */
package app.ui.main;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import app.update.AppUpdater;

import vn.galvator.youtubetv.remote.RemoteManagementActivity;
import vn.galvator.youtubetv.ui.MainActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4, negative ones included, falls to
     * the default branch that opens RemoteManagementActivity.
     */
    public final int actionIndex;

    public final MainActivity activity;

    public MainMenuClickListener(MainActivity mainActivity, int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        int actionIndex = this.actionIndex;
        MainActivity mainActivity = this.activity;
        switch (actionIndex) {
            case 0: {
                // The label order must match the index checks in SettingsDialogClickListener
                // action 0: 0 shows the video grid, 1 and 2 call showListDialog with true and
                // false, and 3 shows version info.
                String[] items = {"Home", "Likes", "History", "About HSTV Lite"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("HSTV Lite");
                SettingsDialogClickListener listener = new SettingsDialogClickListener(0, mainActivity);
                builder.setItems(items, listener);
                builder.show();
                return;
            }
            case 1: {
                AppUpdater appUpdater = mainActivity.appUpdater;
                View updateButton = mainActivity.binding.updateButton;
                // The button stays disabled while an update check is running.
                if (updateButton.isEnabled()) {
                    updateButton.setEnabled(false);
                    // Starts UpdateChecker kind 3 with the updater and the button in the lifecycle scope;
                    // nothing in this listener re-enables the button afterwards.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(appUpdater.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) new app.image.UpdateChecker(appUpdater, updateButton, 3));
                }
                return;
            }
            case 2:
                // Re-submits the query held in the current SearchState, read through
                // searchState.getValue(), instead of the text in the search field.
                mainActivity.submitSearch(mainActivity.searchState.getValue().query);
                return;
            case 3:
                mainActivity.submitSearch(null);
                return;
            case 4:
                mainActivity.onQuickActionClick();
                return;
            default:
                mainActivity.startActivity(new Intent(mainActivity, RemoteManagementActivity.class));
                return;
        }
    }
}
