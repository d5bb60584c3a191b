/*
 * Serves two buttons on the remote management screen: action 0 closes it, and any other action
 * replaces the stored pairing PIN and then calls updatePairing.
 */
package app.report;

import android.view.View;
import android.widget.Toast;

import vn.galvator.youtubetv.remote.RemoteManagementActivity;

public final class PinRefreshListener implements android.view.View.OnClickListener {
    public final int action;
    public final RemoteManagementActivity activity;

    public PinRefreshListener(RemoteManagementActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                break;
            default:
                RemoteManagementActivity activity = this.activity;
                // nextInt(900000) gives 0..899999, so adding 100000 yields 100000..999999: always
                // six digits and therefore accepted by getOrCreatePin's \d{6} check.
                String newPin = String.valueOf(RemoteServer.random.nextInt(900000) + 100000);
                // pair_pin is read only when pairing, so remotes that already hold tokens stay
                // paired after the PIN changes.
                RemoteServer.getPrefs().edit().putString("pair_pin", newPin).apply();
                activity.updatePairing();
                Toast.makeText(activity, "A new pairing PIN was created.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
