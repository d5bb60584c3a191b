/*
 * The app's HTTP downloader (kind 0): get and postJson fill a request description and pass it to
 * execute, which runs it on the OkHttpClient that the single-Int constructor creates. The other
 * roles this merged class once held were copies of library internals (appcompat menus, jsoup node
 * walks, NestedScrollView, profile installer, coil's memory cache) that the real libraries now
 * supply.
 */
package app.dispatch

import app.model.Localization
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.schabi.newpipe.extractor.downloader.Request
import org.schabi.newpipe.extractor.downloader.Response
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * `kind` changes behaviour only in toString here. `target` is a var so that the Int-only
 * constructor can set it after delegating with null.
 */
class MultiHandler(
    val kind: Int,
    var target: Any?,
) {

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
        // The client that execute requires: connect 15 s, read and write 25 s, whole call 35 s,
        // and no retry on connection failure.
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
