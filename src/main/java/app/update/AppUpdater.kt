/*
 * Fetches, records and installs app updates. startDownload hands the APK to the system
 * DownloadManager, saves its id, file name and version in the private "app_update_state"
 * preferences, and posts pollTask on the main looper. installApk opens the package installer
 * through a FileProvider URI when installs are allowed. Otherwise it stores the file path under
 * "pending_install" and offers to open settings. compareVersions and currentVersion both ignore
 * any '-' suffix, and isTrustedApkUrl ties download URLs to the update manifest's origin.
 */
package app.update

import android.app.DownloadManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.FileProvider
import app.tasks.TaskRunnable
import app.ui.main.MainMenuClickListener
import app.ui.main.SettingsDialogClickListener
import androidx.appcompat.app.AlertDialog
import vn.galvator.youtubetv.ui.MainActivity
import java.io.File

class AppUpdater(@JvmField val activity: MainActivity) {
    val prefs = activity.getSharedPreferences("app_update_state", Context.MODE_PRIVATE)
    val handler = Handler(Looper.getMainLooper())
    val pollTask = TaskRunnable(9, this)

    // Compares the part before '-' piece by piece; missing or non-numeric pieces count as 0.
    fun compareVersions(first: String, second: String): Int {
        val firstParts = first.substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
        val secondParts = second.substringBefore('-').split('.').map { it.toIntOrNull() ?: 0 }
        val length = maxOf(firstParts.size, secondParts.size)
        // Example: "1.2" against "1.10.1" gives [1,2] and [1,10,1]; index 1 compares 2 with 10, so
        // the result is negative and the first is older.
        repeat(length) { index ->
            val diff = firstParts.getOrElse(index, { 0 }).compareTo(secondParts.getOrElse(index, { 0 }))
            if (diff != 0) return diff
        }
        return 0
    }

    fun startDownload(url: String, version: String) {
        val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The name is the version plus ".apk", the same last path piece that isTrustedApkUrl
        // demands of the URL.
        val fileName = "$version.apk"
        val request = DownloadManager.Request(Uri.parse(url)).apply {
            setTitle(version)
            setDescription("Downloading app update")
            setMimeType("application/vnd.android.package-archive")
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setAllowedOverMetered(true)
            setAllowedOverRoaming(false)
            setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName)
        }
        val downloadId = manager.enqueue(request)
        // These keys describe only the latest download; each call to startDownload overwrites all
        // three.
        prefs.edit()
            .putLong("download_id", downloadId)
            .putString("download_file", fileName)
            .putString("download_version", version)
            .apply()
        Toast.makeText(
            activity,
            "Downloading Demo Player $version. Android will ask before installing it.",
            Toast.LENGTH_LONG
        ).show()
        // Removing first leaves at most one queued copy of pollTask, so repeated downloads do not
        // stack extra posts.
        handler.removeCallbacks(pollTask)
        handler.post(pollTask)
    }

    // Installed version name without any '-' suffix, or "0.0.0" when blank or missing.
    val currentVersion: String
        get() {
            val rawVersion = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
                ?.substringBefore('-')?.trim()
            // Example: "2.1.0-beta" becomes "2.1.0", while a null or blank name falls back to
            // "0.0.0".
            return rawVersion?.takeIf { it.isNotEmpty() } ?: "0.0.0"
        }

    // Accepts only a plain URL on the update manifest's scheme, host and port whose path is the versioned APK.
    fun isTrustedApkUrl(url: String, version: String): Boolean = try {
        val uri = Uri.parse(url)
        val manifest = Uri.parse(UpdaterTask.MANIFEST_URL)
        // If both URLs leave out the port, Uri.getPort gives -1 for each, so they match. Any user
        // info, query or fragment fails, and version "2.1.0" needs exactly the path "/2.1.0.apk".
        uri.scheme == manifest.scheme &&
            uri.host.equals(manifest.host, ignoreCase = true) &&
            uri.port == manifest.port &&
            uri.userInfo == null &&
            uri.query == null &&
            uri.fragment == null &&
            (uri.path ?: "") == "/$version.apk"
    } catch (_: Throwable) {
        // Any parse error counts as untrusted rather than escaping to the caller.
        false
    }

    // The update button's check: the same path as the menu's update entry.
    fun checkForUpdate() = MainMenuClickListener(activity, 1).onClick(activity.binding.updateButton)

    /**
     * Below Android 8.0 there is no per-app install permission to check, so the result is true.
     */
    fun canInstallPackages(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
            activity.packageManager.canRequestPackageInstalls()

    fun launchInstaller(file: File) {
        try {
            // getUriForFile throws when the file lies outside the provider's configured paths; the
            // catch below turns that into a toast.
            val apkUri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", file)
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(apkUri, "application/vnd.android.package-archive")
                // The read grant and the ClipData let the installer app open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                clipData = ClipData.newRawUri("APK update", apkUri)
                activity.startActivity(this)
            }
        } catch (ex: Exception) {
            Toast.makeText(
                activity,
                "Could not open Android installer: ${ex.message ?: "unknown error"}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    fun installApk(file: File) {
        if (canInstallPackages()) {
            launchInstaller(file)
            return
        }
        // The path is saved first because the dialog only sends the user to settings and does not
        // install anything.
        prefs.edit().putString("pending_install", file.absolutePath).apply()
        val builder = AlertDialog.Builder(activity)
        builder.setTitle("Allow app updates")
        builder.setMessage("Android needs permission to install updates from Demo Player. Allow this app to install unknown apps, then return here.")
        builder.setPositiveButton("Open settings", SettingsDialogClickListener(1, this))
        builder.setNegativeButton("Later", null)
        builder.show()
    }

}
