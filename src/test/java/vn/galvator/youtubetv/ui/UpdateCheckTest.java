/*
 * Runs the app's update check under Robolectric against a local UpdateServer. Most tests bind the
 * server to a free port, point the update.manifest.url system property at its manifest, and build
 * MainActivity. They then read the latest toast, the DownloadManager request or the next started
 * intent. The server field is shared with stopServer, which stops it without a null check, so each
 * test creates a server before it ends.
 */
package vn.galvator.youtubetv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DownloadManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import app.update.AppUpdater;
import stubs.UpdateServer;
import vn.galvator.youtubetv.LooperWait;

/** Issue 9: the update button against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private UpdateServer server;

    /**
     * Starts a server that advertises the given version and clicks the update button. It then
     * waits until the button is enabled, which the tests take as the end of the check.
     */
    private MainActivity check(String version) throws Exception {
        server = new UpdateServer(0, version);
        System.setProperty("update.manifest.url", server.manifestUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.updateButton.performClick();
        LooperWait.until("check done", () -> activity.binding.updateButton.isEnabled());
        return activity;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void newerVersionIsDownloadedFromTheManifestOrigin() throws Exception {
        MainActivity activity = check("99.0.0");
        assertEquals("Downloading Demo Player 99.0.0. Android will ask before installing it.", ShadowToast.getTextOfLatestToast());
        // A stored value of -1 would mean the updater kept no DownloadManager id in its
        // preferences, since -1 is the default passed here.
        long id = activity.appUpdater.getPrefs().getLong("download_id", -1L);
        assertTrue(id >= 0);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The queued URL must equal the manifest's download_url, which UpdateServer builds on its
        // own base URL followed by /<version>.apk.
        assertEquals(server.baseUrl() + "/99.0.0.apk",
                Shadows.shadowOf(Shadows.shadowOf(manager).getRequest(id)).getUri().toString());
    }

    @Test
    public void sameVersionIsCurrent() throws Exception {
        // The expected text only fits if the app's own version is 1.0.0, so an equal manifest
        // version counts as current and nothing is downloaded.
        check("1.0.0");
        assertEquals("You already have the latest version (1.0.0).", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerEndsInToast() throws Exception {
        server = new UpdateServer(0, "1.0.0");
        // Stopping right after binding leaves a port with nothing listening, so fetching the
        // manifest fails to connect.
        server.stop();
        System.setProperty("update.manifest.url", server.manifestUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.appUpdater.checkForUpdate();
        LooperWait.until("check done", () -> activity.binding.updateButton.isEnabled());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Update check failed: "));
    }

    @Test
    public void onlyTheManifestOriginsVersionedApkIsTrusted() throws Exception {
        server = new UpdateServer(0, "2.0.0");
        System.setProperty("update.manifest.url", server.manifestUrl());
        AppUpdater updater = Robolectric.buildActivity(MainActivity.class).setup().get().appUpdater;
        String base = server.baseUrl();
        // The URL is accepted only when it has the manifest's origin and exactly /<version>.apk.
        // Another version, an added query string or another host fails.
        assertTrue(updater.isTrustedApkUrl(base + "/2.0.0.apk", "2.0.0"));
        assertFalse(updater.isTrustedApkUrl(base + "/2.0.1.apk", "2.0.0"));
        assertFalse(updater.isTrustedApkUrl(base + "/2.0.0.apk?x=1", "2.0.0"));
        // Keeps the server's own port, taken from the text after the last colon, so only the host
        // differs from the manifest origin.
        assertFalse(updater.isTrustedApkUrl("http://evil.example" + base.substring(base.lastIndexOf(':')) + "/2.0.0.apk", "2.0.0"));
        // Parts compare as numbers, so 10 beats 9 in the second part. 1.2-beta must equal 1.2.0,
        // so neither the -beta suffix nor a missing trailing zero changes the result.
        assertTrue(updater.compareVersions("1.10.0", "1.9.9") > 0);
        assertEquals(0, updater.compareVersions("1.2-beta", "1.2.0"));
    }

    @Test
    public void downloadedApkIsOfferedThroughTheFileProviderOrTheSettingsScreen() throws Exception {
        // The property is not set here; the server exists only so stopServer has something to
        // stop.
        server = new UpdateServer(0, "2.0.0");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An empty file is enough, because installApk is handed it directly and no download takes
        // place.
        java.io.File apk = new java.io.File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "2.0.0.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();

        // Without permission to install unknown apps, a dialog is shown. Its positive button opens
        // that permission's settings screen for this package.
        activity.appUpdater.installApk(apk);
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started intent is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.content.Intent settings = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.MANAGE_UNKNOWN_APP_SOURCES", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Once the permission is granted, the same call views the file through the app's
        // FileProvider as a content URI under the downloads path.
        Shadows.shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        activity.appUpdater.installApk(apk);
        android.content.Intent install = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://vn.galvator.youtubetv.fileprovider/downloads/2.0.0.apk", install.getDataString());
    }
}
