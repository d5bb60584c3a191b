/*
 * Wraps several suspend actions in one callable chosen by kind: 0 forwards to ImageLoader.execute, 1 passes the
 * argument to a FlowCollector, and 2 turns a NetworkResponse response into a SourceFetchResult tagged as a network source.
 * Every other kind runs an app update check. That check first installs an already downloaded APK,
 * else restarts polling of a running download, else fetches a manifest on the IO dispatcher and
 * acts on its status. Any exception ends in a toast, and the trigger view is re-enabled on every
 * path.
 */
package app.image

import android.view.View
import android.widget.Toast
import app.update.AppUpdater
import app.update.UpdaterTask
import coil3.ImageLoader
import coil3.decode.DataSource
import coil3.decode.ImageSource
import coil3.fetch.SourceFetchResult
import coil3.network.NetworkFetcher
import coil3.network.NetworkResponse
import coil3.request.ImageRequest
import kotlinx.coroutines.flow.FlowCollector
import okio.Buffer
import okio.FileSystem
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Suspend blocks selected by [kind]; kind 3 checks the update manifest and starts
 * a download only for a trusted URL.
 */
class UpdateChecker private constructor(
    private val kind: Int,
    private val owner: Any?,
    private val target: Any?,
) : suspend (Any?) -> Any? {
    /**
     * Leaves owner null, so this form only suits kinds 1 and 2, which read only target.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, target)

    /**
     * Supplies owner, which kind 0 casts to ImageLoader and the update path casts to AppUpdater.
     */
    constructor(owner: Any?, target: Any?, kind: Int) : this(kind, owner, target)

    @OptIn(coil3.annotation.InternalCoilApi::class)
    override suspend operator fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return (owner as ImageLoader).execute(target as ImageRequest)
            1 -> {
                (target as FlowCollector<Any?>).emit(arg)
                return Unit
            }
            2 -> {
                val fetcher = target as NetworkFetcher
                val response = arg as NetworkResponse
                // A response without a body fails with IllegalStateException before any source is
                // built.
                val body = checkNotNull(response.body) { "body == null" }
                val source = ImageSource(Buffer().also { body.writeTo(it) }, FileSystem.SYSTEM)
                val mimeType = fetcher.getMimeType(NetworkFetcher::class.java.getDeclaredField("url").apply { isAccessible = true }.get(fetcher) as String, response.headers["Content-Type"])
                return SourceFetchResult(source, mimeType, DataSource.NETWORK)
            }
            else -> {
                val trigger = target as View
                val updater = owner as AppUpdater
                try {
                    // pending_install holds a file path. It is installed only when it is non-blank
                    // and still names an existing regular file, so a deleted APK falls through to
                    // the download checks.
                    val pending = updater.prefs.getString("pending_install", null)
                    if (pending != null && !pending.isBlank() && File(pending).isFile) {
                        updater.installApk(File(pending))
                    } else if (updater.prefs.getLong("download_id", -1L) > 0L) {
                        Toast.makeText(updater.activity, "An update download is already in progress.", Toast.LENGTH_LONG).show()
                        val handler = updater.handler
                        val pollTask = updater.pollTask
                        // Removing the poll task before posting it leaves a single queued copy, so
                        // repeated taps restart polling instead of stacking pollers.
                        handler.removeCallbacks(pollTask)
                        handler.post(pollTask)
                    } else {
                        // UpdaterTask kind 2 runs on Dispatchers.IO. A result that is not a
                        // JSONObject fails the cast and ends in the catch below.
                        val manifest = withContext(Dispatchers.IO, UpdaterTask(updater, null, 2)) as JSONObject
                        // Lowercasing with Locale.ROOT makes the match case-insensitive. A missing
                        // status reads as an empty string and falls to the else branch.
                        when (manifest.optString("status").lowercase(Locale.ROOT)) {
                            "latest" -> Toast.makeText(updater.activity, "HSTV Lite is up to date.", Toast.LENGTH_LONG).show()
                            "update" -> {
                                val version = manifest.optString("version").trim()
                                val pattern = Pattern.compile("\\d+(\\.\\d+){1,3}")
                                if (!pattern.matcher(version).matches()) {
                                    throw IOException("The update manifest has an invalid version.")
                                }
                                val currentVersion = updater.currentVersion
                                // Only a compareVersions result above zero goes on to download;
                                // zero or below shows the installed version instead.
                                if (updater.compareVersions(version, currentVersion) <= 0) {
                                    Toast.makeText(
                                        updater.activity,
                                        "You already have the latest version ($currentVersion).",
                                        Toast.LENGTH_LONG,
                                    ).show()
                                } else {
                                    val downloadUrl = manifest.optString("download_url").trim()
                                    // The URL and version must pass isTrustedDownload before
                                    // startDownload is called. A rejection reaches the catch, and
                                    // its message is toasted.
                                    if (!updater.isTrustedApkUrl(downloadUrl, version)) {
                                        throw IOException("The update download URL is not trusted or is invalid.")
                                    }
                                    updater.startDownload(downloadUrl, version)
                                }
                            }
                            "none" -> Toast.makeText(updater.activity, "HSTV Lite is up to date.", Toast.LENGTH_LONG).show()
                            "no_update" -> Toast.makeText(updater.activity, "HSTV Lite is up to date.", Toast.LENGTH_LONG).show()
                            else -> {
                                // An unknown status shows the server's message, or a generic text
                                // when that message is blank or absent.
                                val message = manifest.optString("message")
                                throw IOException(
                                    if (message.isBlank()) "The update server returned an unsupported status." else message,
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception without a message is shown as a network error.
                    val message = e.message
                    Toast.makeText(
                        updater.activity,
                        "Update check failed: " + (message ?: "network error"),
                        Toast.LENGTH_LONG,
                    ).show()
                } finally {
                    // Runs on success, on failure and on cancellation, so the trigger ends up
                    // enabled whichever way the check exits.
                    trigger.isEnabled = true
                }
                return Unit
            }
        }
    }
}
