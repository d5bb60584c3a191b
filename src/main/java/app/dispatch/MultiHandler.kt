/*
 * Gathers unrelated callbacks in one class. The `kind` code chosen by a constructor records which
 * role an instance plays, and `target` holds the object that role works on. The roles are
 * profile-installer result logging and the app's HTTP downloader (kind 0): get and postJson fill a
 * request description and pass it to execute, which runs it on the OkHttpClient that the
 * single-Int constructor creates. The other roles this merged class once held were copies of
 * library internals (appcompat menus, jsoup node walks, NestedScrollView, coil's memory cache)
 * that the real libraries now supply.
 */
package app.dispatch

import android.content.Context
import android.util.Log
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.profileinstaller.ProfileInstaller
import app.model.Localization
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Among the methods, `kind` changes behaviour only in toString. `target` is a var so that the Int-only
 * constructor can set it after delegating with null.
 */
class MultiHandler(
    val kind: Int,
    var target: Any?,
) : ProfileInstaller.DiagnosticsCallback {
    override fun onDiagnosticReceived(
        code: Int,
        data: Any?,
    ) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(
        resultCode: Int,
        data: Any?,
    ) {
        // Codes 1–8, 10 and 11 have names. Any other code gives an empty message, but it is still
        // logged and forwarded below.
        val stringValue =
            when (resultCode) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }

        val tag = "ProfileInstaller"
        val message = stringValue

        // Codes 6, 7 and 8 are logged at error level with data as the attached Throwable, so data
        // must then be a Throwable or null or the cast throws. Every code, named or not, is then
        // set as the receiver's result code.
        when (resultCode) {
            6, 7, 8 -> Log.e(tag, message, data as Throwable?)
            else -> Log.d(tag, message)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    /**
     * Builds a request from the Request description, runs it synchronously on the OkHttpClient in
     * target, and wraps status, headers and body text in a Response.
     */
    fun execute(source: Request): Response {
        // Method names are uppercased, so "get" and "GET" take the same branch below.
        val method = source.method.uppercase()
        val request =
            okhttp3.Request
                .Builder()
                .apply { url(source.url) }

        // Each value of a multi-valued header is checked by Headers and then added on its own, in
        // list order.
        source.headers.forEach { (name, values) ->
            values.forEach { value ->
                Headers.headersOf(name, value)
                request.addHeader(name, value)
            }
        }

        // The default User-Agent is added only when no header key matches "User-Agent" ignoring
        // case, so a caller's own value is kept.
        if (source.headers.keys.none { it.equals("User-Agent", ignoreCase = true) }) {
            request.header(
                "User-Agent",
                // default User-Agent when the request has none
                "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 Chrome/131.0.0.0 Safari/537.36",
            )
        }

        // The first matching Content-Type entry's list is reduced to its single string. If
        // toMediaType rejects that string with IllegalArgumentException, the body is sent with no
        // media type instead of failing.
        val contentType =
            source.headers.entries
                .find { it.key.equals("Content-Type", ignoreCase = true) }
                ?.value
                ?.single()
        val mediaType =
            contentType?.let {
                try {
                    it.toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        // There is no body when `body` is null.
        val body = source.body?.toRequestBody(mediaType)

        // GET and HEAD drop any body. POST without a body gets an empty byte array, so it still
        // carries one. Other methods pass the body as is, possibly null.
        when (method) {
            "GET" -> request.method("GET", null)
            "POST" -> request.method("POST", body ?: ByteArray(0).toRequestBody(mediaType))
            "HEAD" -> request.method("HEAD", null)
            else -> request.method(method, body)
        }

        // run the call synchronously; OkHttp lets a call run only once
        val client = target as OkHttpClient
        val response = client.newCall(request.build()).execute()

        // use closes the response once the result is built. For HEAD the body is never read, and a
        // null body also yields an empty string.
        return response.use {
            val text = if (method != "HEAD") response.body?.string() ?: "" else ""
            Response(response.code, response.message, response.headers.toMultimap(), text, response.request.url.toString())
        }
    }

    /**
     * The header map is the request's whole header set. A null map sends
     * no extra headers, though execute still adds a User-Agent.
     */
    fun get(
        url: String,
        map: Map<String, List<String>>?,
        settings: Localization?,
    ): Response =
        execute(Request("GET", url, map ?: emptyMap(), null, settings))

    /**
     * Kind 0 prints the simple class name; every other kind uses the default Object form.
     */
    override fun toString(): String = if (kind != 0) super.toString() else MultiHandler::class.java.simpleName

    fun postJson(
        url: String,
        map: Map<String, List<String>>?,
        array: ByteArray?,
        settings: Localization?,
    ): Response {
        val combinedHeaders = HashMap<String, List<String>>()
        map?.let(combinedHeaders::putAll)
        // Content-Type is set after the caller's headers are copied, so a caller value under this
        // exact key is replaced with application/json. A key that differs only in case stays
        // alongside it.
        combinedHeaders["Content-Type"] = Collections.singletonList("application/json")

        return execute(Request("POST", url, combinedHeaders, array, settings))
    }

    constructor(kind: Int) : this(kind, null) {
        // kind 1 gets an empty AtomicReference, 24 an empty LinkedHashSet, and 27 keeps target
        // null. Any other kind gets the client that execute requires: connect 15 s, read and write
        // 25 s, whole call 35 s, and no retry on connection failure.
        when (kind) {
            1 -> target =
                AtomicReference<Any?>(
                    null,
                )
            24 -> target = LinkedHashSet<Any?>()
            27 -> {}
            else -> {
                target =
                    OkHttpClient
                        .Builder()
                        .connectTimeout(15L, TimeUnit.SECONDS)
                        .readTimeout(25L, TimeUnit.SECONDS)
                        .writeTimeout(25L, TimeUnit.SECONDS)
                        .callTimeout(35L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false)
                        .build()
            }
        }
    }

    /**
     * Stores the application context rather than the context passed in.
     */
    constructor(context: Context) : this(11, context.applicationContext)

    /**
     * Uses kind 21: a pool with no queue and no thread limit. Each task runs on an idle thread or
     * a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: ThreadFactory) : this(
        21,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
    )
}
