/*
 * Suspend block that UpdateChecker runs on Dispatchers.IO. Kind 2 downloads the update manifest
 * and returns it as a JSONObject; a non-2xx reply or a body that is not a JSON object fails with
 * an exception, which the caller turns into a toast.
 */
package app.update

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/** Suspend block selected by [kind]; [owner] is the AppUpdater the check runs for. */
class UpdaterTask(
    private val owner: Any?,
    private val continuation: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val connection = URL(MANIFEST_URL).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Accept", "application/json")
            val code = connection.responseCode
            if (code !in 200..299) {
                throw IOException("The update server returned HTTP $code.")
            }
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            return JSONObject(body)
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** Update manifest location: system property update.manifest.url, else the placeholder host. */
        val MANIFEST_URL: String
            get() = System.getProperty("update.manifest.url", "https://app.example/update.json")
    }
}
