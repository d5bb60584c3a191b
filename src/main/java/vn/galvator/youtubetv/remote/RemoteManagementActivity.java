/*
 * Shows the TV's remote-pairing screen: a fixed download QR code, the pairing PIN, the LAN address
 * with port 8765, a pairing QR that packs host, port, PIN and device name into a custom-scheme
 * URI, and a list of paired phones with per-device actions. onCreate builds the views and fills
 * them once. While resumed, the screen registers with ActiveScreen and posts refreshTask on a
 * main-thread handler, and onPause undoes both. refreshList rebuilds the rows only when a string
 * snapshot of the devices changes, and it shares hintView with updatePairing.
 */
package vn.galvator.youtubetv.remote;

import text.StringHelper;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.tasks.TaskRunnable;

import app.report.ActiveScreen;
import app.report.PairedDevice;
import app.report.PinRefreshListener;
import app.report.RemoteActionListener;
import app.report.RemoteServer;

import helpers.ActionCallback;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import kotlin.collections.CollectionsKt;

import vn.galvator.youtubetv.R;

import kotlin.text.StringsKt;

public final class RemoteManagementActivity extends AppCompatActivity {
    public TextView addressView;
    public TextView pinView;
    public LinearLayout remoteList;
    public ImageView qrView;
    public TextView hintView;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread where views may be touched.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Snapshot of the device list from the last rebuild; null until the first refreshList.
     */
    public String lastListState;
    public final TaskRunnable refreshTask = new TaskRunnable(7, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_management);
        this.qrView = (ImageView) findViewById(R.id.pairQr);
        this.pinView = (TextView) findViewById(R.id.pairPin);
        this.addressView = (TextView) findViewById(R.id.tvAddress);
        this.remoteList = (LinearLayout) findViewById(R.id.remoteList);
        this.hintView = (TextView) findViewById(R.id.remoteHint);
        ((Button) findViewById(R.id.closeRemote)).setOnClickListener(new PinRefreshListener(this, 0));
        ImageView downloadQrView = (ImageView) findViewById(R.id.downloadQr);
        int size = 240;
        // The QR matrix is drawn pixel by pixel into a 240×240 bitmap, with one color for set
        // modules and -1 for the rest.
        BitMatrix matrix = encodeQr("https://app.example/#downloads", size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? -15724528 : -1);
            }
        }
        downloadQrView.setImageBitmap(bitmap);
        ((Button) findViewById(R.id.regeneratePin)).setOnClickListener(new PinRefreshListener(this, 1));
        // updatePairing runs first; refreshList then writes hintView too, so its hint is what
        // shows when both set it.
        updatePairing();
        refreshList();
    }

    @Override
    public final void onPause() {
        ActiveScreen.INSTANCE.unregister(this);
        // Removing the pending task stops refreshes from running while the screen is paused.
        this.handler.removeCallbacks(this.refreshTask);
        super.onPause();
    }

    public final void refreshList() {
        List<PairedDevice> devices = RemoteServer.listPairedDevices();
        String listState = CollectionsKt.joinToString(devices, "|", "", "", -1, "...", new StringHelper(1));
        // Rebuild the rows only when the paired-device list has changed.
        if (Objects.equals(listState, this.lastListState)) {
            return;
        }
        this.lastListState = listState;
        LinearLayout listLayout = this.remoteList;
        listLayout.removeAllViews();
        TextView hintText = this.hintView;
        String localIpAddress = RemoteServer.getLocalIpAddress();
        if (localIpAddress == null) {
            localIpAddress = "TV-IP-NOT-FOUND";
        }
        String hint;
        // The no-network hint is used only when there is also no paired device; otherwise the
        // device counts are shown.
        if (localIpAddress.equals("TV-IP-NOT-FOUND") && devices.isEmpty()) {
            hint = "Connect the TV Box to Wi-Fi or Ethernet to enable phone pairing.";
        } else if (devices.isEmpty()) {
            hint = "No phones paired yet. Scan the QR code or enter the PIN in the Remote app.";
        } else {
            int connected = 0;
            if (!devices.isEmpty()) {
                Iterator<PairedDevice> it = devices.iterator();
                connected = 0;
                while (it.hasNext()) {
                    // Counts active devices; the count turning negative means it wrapped, and that
                    // raises ArithmeticException.
                    if (((PairedDevice) it.next()).isActive() && (connected = connected + 1) < 0) {
                        throw new ArithmeticException("Count overflow has happened.");
                    }
                }
            }
            // For example, two active out of three devices gives "2 connected · 3 paired".
            hint = connected + " connected · " + devices.size() + " paired";
        }
        hintText.setText(hint);
        for (final PairedDevice pairedDevice : devices) {
            LinearLayout rowLayout = new LinearLayout(this);
            // Orientation 0 is horizontal and gravity 16 centers children vertically.
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER_VERTICAL);
            rowLayout.setPadding(14, 10, 8, 10);
            rowLayout.setBackgroundColor(-15394011);
            LinearLayout textLayout = new LinearLayout(this);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            TextView nameText = new TextView(this);
            String name = pairedDevice.name;
            boolean revoked = pairedDevice.revoked;
            nameText.setText(name);
            nameText.setTextColor(-1);
            nameText.setTextSize(16.0f);
            TextView statusText = new TextView(this);
            // Active wins over revoked, so an active revoked device still reads CONNECTED;
            // otherwise revoked devices ask for re-pairing and the rest show OFFLINE.
            statusText.setText(pairedDevice.isActive() ? "CONNECTED" : revoked ? "DISCONNECTED · RE-PAIR REQUIRED" : "OFFLINE");
            statusText.setTextColor(pairedDevice.isActive() ? -10562406 : -6510408);
            statusText.setTextSize(11.0f);
            textLayout.addView(nameText);
            textLayout.addView(statusText);
            // Zero width with weight 1 lets the text column take the space the buttons leave.
            rowLayout.addView(textLayout, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            // Revoked devices get no Disconnect button; every device gets Remove.
            if (!revoked) {
                Button disconnectButton = new Button(this);
                disconnectButton.setText("Disconnect");
                disconnectButton.setAllCaps(false);
                disconnectButton.setOnClickListener(new RemoteActionListener(pairedDevice, this, 0));
                rowLayout.addView(disconnectButton);
            }
            Button removeButton = new Button(this);
            removeButton.setText("Remove");
            removeButton.setAllCaps(false);
            removeButton.setOnClickListener(new RemoteActionListener(pairedDevice, this, 1));
            rowLayout.addView(removeButton);
            LinearLayout rowsLayout = this.remoteList;
            rowsLayout.addView(rowLayout);
            View divider = new View(this);
            divider.setBackgroundColor(-14142910);
            LinearLayout dividerParent = this.remoteList;
            // A divider one pixel high and as wide as the parent follows each row.
            dividerParent.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActiveScreen.INSTANCE.register(this, new ActionCallback(4, this));
        // Removing before posting keeps at most one pending refresh when the screen resumes
        // repeatedly.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.post(this.refreshTask);
    }

    public final void updatePairing() {
        TextView pinText = this.pinView;
        String model = "";
        // The stored PIN is used if present; otherwise one is created.
        String pin = RemoteServer.getPrefs().getString("pair_pin", null);
        if (pin == null) {
            pin = RemoteServer.getOrCreatePin();
        }
        pinText.setText(pin);
        String localIpAddress = RemoteServer.getLocalIpAddress();
        if (localIpAddress == null) {
            localIpAddress = "TV-IP-NOT-FOUND";
        }
        // Without a LAN address the QR image is cleared and the method returns before building any
        // pairing URI.
        if (localIpAddress.equals("TV-IP-NOT-FOUND")) {
            TextView addressText = this.addressView;
            addressText.setText("No LAN address. Connect the TV Box to Wi-Fi or Ethernet.");
            ImageView qrImage = this.qrView;
            qrImage.setImageDrawable(null);
            TextView hintText = this.hintView;
            hintText.setText("The pairing QR will be available after the TV joins a network.");
            return;
        }
        TextView addressText = this.addressView;
        StringBuilder sb = new StringBuilder();
        sb.append("TV address: ");
        sb.append(localIpAddress);
        sb.append(":8765");
        addressText.setText(sb.toString());
        String hostAddress = RemoteServer.getLocalIpAddress();
        if (hostAddress == null) {
            hostAddress = "TV-IP-NOT-FOUND";
        }
        String buildModel = Build.MODEL;
        if (buildModel != null) {
            model = buildModel;
        }
        // A null or blank Build.MODEL falls back to "Android TV".
        String deviceName = StringsKt.isBlank(model) ? "Android TV" : model;
        StringBuilder pairUri = new StringBuilder();
        pairUri.append("youtubetvlite://pair?host=");
        pairUri.append(hostAddress);
        pairUri.append("&port=");
        pairUri.append(8765);
        pairUri.append("&pin=");
        String pairPin = RemoteServer.getPrefs().getString("pair_pin", null);
        if (pairPin == null) {
            pairPin = RemoteServer.getOrCreatePin();
        }
        pairUri.append(pairPin);
        pairUri.append("&tv=");
        pairUri.append(Uri.encode(deviceName));
        // The pairing QR is 420×420, larger than the 240-pixel download QR, and is drawn the same
        // way.
        BitMatrix matrix = encodeQr(pairUri.toString(), 420);
        Bitmap bitmap = Bitmap.createBitmap(420, 420, Bitmap.Config.RGB_565);
        for (int y = 0; y < 420; y++) {
            for (int x = 0; x < 420; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? -15724528 : -1);
            }
        }
        ImageView qrImage = this.qrView;
        qrImage.setImageBitmap(bitmap);
    }

    /**
     * Encodes text as a size×size QR matrix; the short texts shown here always fit, so a
     * WriterException is reported as an IllegalStateException.
     */
    private static BitMatrix encodeQr(String text, int size) {
        try {
            return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException e) {
            throw new IllegalStateException(e);
        }
    }
}
