/*
 * Handles two buttons for one paired remote. Action 0 rewrites the remote's stored entry through
 * updateDevice and shows "<name> disconnected.". Any other action deletes the stored entry
 * outright. Both paths then refresh the activity's list.
 */
package app.report;

import android.view.View;
import android.widget.Toast;

import app.function.StringHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

import vn.galvator.youtubetv.remote.RemoteManagementActivity;

public final class RemoteActionListener implements android.view.View.OnClickListener {
    public final int action;

    public final PairedDevice remote;
    public final RemoteManagementActivity activity;

    public RemoteActionListener(PairedDevice remote, RemoteManagementActivity activity, int action) {
        this.action = action;
        this.remote = remote;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PairedDevice remote = this.remote;
                RemoteManagementActivity activity = this.activity;
                // Uses the same StringHelper(7) transform as handleDisconnect, so disconnecting
                // here and disconnecting from the phone store the same result.
                RemoteServer.updateDevice(remote.id, new StringHelper(7));
                activity.refreshList();
                Toast.makeText(activity, remote.name.concat(" disconnected."), Toast.LENGTH_SHORT).show();
                break;
            default:
                PairedDevice removedRemote = this.remote;
                RemoteManagementActivity ownerActivity = this.activity;
                String id = removedRemote.id;
                // Drop the remote from the stored list entirely.
                synchronized (RemoteServer.lock) {
                    JSONArray devices = RemoteServer.loadPairedArray();
                    JSONArray kept = new JSONArray();
                    int length = devices.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject device = devices.optJSONObject(i);
                        // Entries that are not JSON objects are dropped as well, and every entry
                        // sharing the id is removed, not just the first.
                        if (device != null && !Intrinsics.areEqual(device.optString("id"), id)) {
                            kept.put(device);
                        }
                    }
                    RemoteServer.getPrefs().edit().putString("paired_remotes", kept.toString()).apply();
                }
                // The refresh runs only after the filtered array has been saved.
                ownerActivity.refreshList();
                break;
        }
    }
}
