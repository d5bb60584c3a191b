/*
 * Gathers many unrelated callbacks in one class. The `kind` code chosen by a constructor records
 * which role an instance plays, and `target` holds the object that role works on. Each method that
 * uses `target` casts it to the type it needs, so calling a method on an instance built for
 * another role throws ClassCastException. The roles shown include menu callbacks, text building
 * during a node walk, nested-scroll flinging, profile-installer result logging, HTTP requests,
 * memory-cache lookup and key building, and typed JSON reading. For HTTP, get and postJson fill a
 * request description and pass it to execute, which needs the s_2 target that the single-Int
 * constructor's default branch creates.
 */
package app.dispatch

import android.content.ClipDescription
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver
import b4.t_2
import app.views.k_2
import app.image.d0_2
import d3.b_2
import d3.g_2
import d4.a0_2
import f2.c_2
import app.core.j_2
import app.core.m_2
import j3.r_2
import j3.s_2
import j3.x_2
import app.model.d_2
import java.io.StringReader
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import k.f0_2
import k.f_2
import k.h_2
import k.l_2
import k.n_2
import k.p_2
import k.y_2
import l.g2_2
import l.v2_2
import l.z0_2
import s0.e_2

/**
 * `kind` changes behaviour only in toString here. `target` is a var so that the Int-only
 * constructor can set it after delegating with null.
 */
class MultiHandler(
    val kind: Int,
    var target: Any?,
) : a0_2,
    d3.a_2,
    k_2,
    j_2,
    g2_2,
    y_2,
    l_2,
    z0_2,
    e_2 {
    /**
     * If the closing menu is an f0_2, its `z` chain is called with false first. The call is then
     * forwarded with the same arguments to the l.j_2 target's `f`; a null `f` skips the
     * forwarding.
     */
    override fun a(
        menu: n_2,
        closeAll: Boolean,
    ) {
        if (menu is f0_2) {
            menu.z.k().c(false)
        }
        (target as l.j_2).f?.a(menu, closeAll)
    }

    /**
     * Whatever the g_2 target's call returns is discarded, and callers always get
     * COROUTINE_SUSPENDED.
     */
    override fun b(
        collector: d3.b_2,
        continuation: c_2<*>,
    ): Any {
        (target as g_2).b(collector, continuation)
        return g2.a_2.COROUTINE_SUSPENDED
    }

    override fun c(
        menu: n_2,
        item: p_2,
    ) {
        val popup = target as h_2
        // A null token removes every pending entry on `g`, not only those tied to `menu`. d below
        // cancels only by token.
        popup.g.removeCallbacksAndMessages(null)
        // The entry is matched by identity on its `b`. If no entry holds this exact menu, nothing
        // is scheduled.
        val index = popup.i.indexOfFirst { (it as k.g_2).b === menu }
        if (index == -1) return
        // The following entry is passed on, or null when the menu is last, e.g. index 2 of a
        // 3-entry list. The runnable is posted with `menu` as its token and runs 200 ms later on
        // the uptime clock, so d can cancel it by that token.
        val source = popup.i.getOrNull(index + 1) as k.g_2?
        popup.g.postAtTime(
            f_2(this, source, item, menu),
            menu,
            SystemClock.uptimeMillis() + 200,
        )
    }

    /**
     * Cancels only entries posted with this menu as token, such as the delayed one scheduled in c.
     */
    override fun d(
        menu: n_2,
        item: MenuItem,
    ) {
        (target as h_2).g.removeCallbacksAndMessages(menu)
    }

    /**
     * State changes are ignored; n and q below are empty as well.
     */
    override fun e(newState: Int) {}

    /**
     * Called per node with the shared StringBuilder as target. It may append a single space after
     * an l_2 element, and only if the element passes the checks below and b4.c0_2.K(sb) returns
     * false.
     */
    override fun f(node: t_2) {
        val sb = target as StringBuilder
        if (node is b4.l_2) {
            val element = node
            val attributes = element.e
            val parent = node.s()
            // When attribute bit 1024 is unset and bit 4 of `e` is clear, the element counts only
            // if at least one direct l_2 child returns true from T(). Otherwise nothing is
            // appended.
            if (!attributes.c(1024) && (attributes.e and 4) == 0) {
                // only continue when a child element qualifies
                var hasMatchingChild = false
                for (i in 0 until element.f.size) {
                    val childNode = element.h(i)
                    if (childNode is b4.l_2 && childNode.T()) {
                        hasMatchingChild = true
                        break
                    }
                }
                if (!hasMatchingChild) {
                    return
                }
            }
            // A c0_2 parent skips both checks. Any other parent stops the method unless it is an
            // l_2 whose `e` has bit 4 clear.
            if (parent !is b4.c0_2) {
                if (parent !is b4.l_2) {
                    return
                }
                if ((parent.e.e and 4) != 0) {
                    return
                }
            }
            if (!b4.c0_2.K(sb)) {
                sb.append(' ')
            }
        }
    }

    /**
     * A c0_2 node is written into the buffer by l_2.I and the method returns. An l_2 element can
     * add a space only when the buffer is already non-empty, so no space is ever added at the very
     * start.
     */
    override fun g(nodeParam: t_2) {
        val sb = target as StringBuilder
        if (nodeParam is b4.c0_2) {
            b4.l_2.I(sb, nodeParam)
            return
        }
        if (nodeParam is b4.l_2) {
            val element = nodeParam
            if (sb.length > 0) {
                // Elements where T() is true, or that match "br" through q, go straight to the
                // space check. Other elements need bit 1024 set and at least one child, and the
                // j_2 walk over the element must then set the flag.
                if (!element.T() && !element.q("br")) {
                    if (!element.e.c(1024) ||
                        element.f.size <= 0
                    ) {
                        return
                    }
                    val mightNeedSpacing = AtomicBoolean(false)
                    b4.j_2(mightNeedSpacing).c(element)
                    if (!mightNeedSpacing.get()) {
                        return
                    }
                }
                if (!b4.c0_2.K(sb)) {
                    sb.append(' ')
                }
            }
        }
    }

    /**
     * Returns false for the presenter's own `d` menu. Any other menu is cast to f0_2, which throws
     * for other types, and is passed to the `f` callback; a null `f` gives false.
     */
    override fun h(menu: n_2): Boolean {
        val presenter = target as l.j_2
        if (menu === presenter.d) return false
        menu as f0_2
        return presenter.f?.h(menu) ?: false
    }

    /**
     * A zero velocity returns false and does nothing. Otherwise any running scroll animation is
     * stopped through s, then j receives the velocity truncated toward zero, e.g. -1234.9f becomes
     * -1234.
     */
    override fun i(velocityY: Float): Boolean {
        if (velocityY == 0.0f) return false
        s()
        (target as NestedScrollView).j(velocityY.toInt())
        return true
    }

    override fun j(callback: k1.g_2) {
        val threadFactory = i0.a_2("EmojiCompatInitializer")
        // With a core size of 0, a maximum of 1 and an unbounded queue, tasks run one at a time on
        // at most one thread, and any extra task waits in the queue.
        val threadPoolExecutor =
            ThreadPoolExecutor(
                0,
                1,
                15L,
                TimeUnit.SECONDS,
                LinkedBlockingDeque<Runnable>(),
                threadFactory,
            )
        // Allowing the core to time out lets the lone thread end after 15 idle seconds. The
        // executor is passed to m_2 together with the callback, so the task has access to it.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        threadPoolExecutor.execute(
            m_2(
                this,
                callback,
                threadPoolExecutor,
                0,
            ),
        )
    }

    override fun k() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * If the ActionMenuView's `A` is null, returns false at once. Otherwise it calls n() on the
     * chain reached through the v2_2's `b.H`. False is returned in both cases.
     */
    override fun l(
        menu: n_2,
        menuItem: MenuItem,
    ): Boolean {
        val hasShown =
            (target as ActionMenuView).A ?: return false
        (hasShown as v2_2).b.H
            .n()

        return false
    }

    override fun m(
        resultCode: Int,
        obj: Any?,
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

        // Codes 6, 7 and 8 are logged at error level with obj as the attached Throwable, so obj
        // must then be a Throwable or null or the cast throws. Every code, named or not, is then
        // set as the receiver's result code.
        when (resultCode) {
            6, 7, 8 -> Log.e(tag, message, obj as Throwable?)
            else -> Log.d(tag, message)
        }
        (target as ProfileInstallReceiver).setResultCode(resultCode)
    }

    override fun n(value: Int) {}

    /**
     * Returns the view's vertical scroll factor with its sign flipped.
     */
    override fun p(): Float = -(target as NestedScrollView).getVerticalScrollFactorCompat()

    override fun q(
        dx: Int,
        dy: Float,
    ) {}

    /**
     * Forwards to the view's `v` when that is non-null.
     */
    override fun r(menu: n_2) {
        (target as ActionMenuView).v?.r(menu)
    }

    override fun s() {
        (target as NestedScrollView).e.abortAnimation()
    }

    /**
     * Builds a request from the g4.b_2 description, runs it synchronously on the s_2 client in
     * target, and wraps status, headers and body text in an e3.f_2.
     */
    fun execute(source: g4.b_2): e3.f_2 {
        // Method names are uppercased, so "get" and "GET" take the same branch below.
        val method = source.a.uppercase()
        val request =
            c1
                .f_2()
                .apply { g(source.b) }

        // Each value of a multi-valued header is checked by x_2.a and x_2.b and then added on its
        // own, in list order.
        source.c.forEach { (name, values) ->
            values.forEach { value ->
                val headers = request.c as d4.f0_2
                x_2.a(name)
                x_2.b(value, name)
                headers.a(name, value)
            }
        }

        // The default User-Agent is added only when no header key matches "User-Agent" under
        // z2.l_2.C, so a caller's own value is kept.
        if (source.c.keys.none { z2.l_2.C(it, "User-Agent") }) {
            request.e(
                "User-Agent",
                // default User-Agent when the request has none
                "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 Chrome/131.0.0.0 Safari/537.36",
            )
        }

        // The first matching Content-Type entry's list is reduced to one string by b2.j_2.F. If
        // x_2.h rejects that string with IllegalArgumentException, the body is sent with no media
        // type instead of failing.
        val contentType =
            source.c.entries
                .find { z2.l_2.C(it.key, "Content-Type") }
                ?.value
                ?.let { b2.j_2.F(it) as String? }
        val mediaType =
            contentType?.let {
                try {
                    x_2.h(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        // There is no body when `d` is null.
        val body = source.d?.let { j3.b_2.c(6, mediaType, it) }

        // GET and HEAD drop any body. POST without a body gets an empty byte array, so it still
        // carries one. Other methods pass the body as is, possibly null.
        when (method) {
            "GET" -> request.f("GET", null)
            "POST" -> request.f("POST", body ?: j3.b_2.c(6, mediaType, ByteArray(0)))
            "HEAD" -> request.f("HEAD", null)
            else -> request.f(method, body)
        }

        // run the call synchronously, registered as running with the dispatcher
        val client = target as s_2
        val call = n3.j_2(client, request.d())
        // The compareAndSet on `f` lets the call run only once; a second attempt throws.
        if (!call.f.compareAndSet(false, true)) {
            throw IllegalStateException("Already Executed")
        }
        call.e.h()
        call.g = r3.n_2.a.g()
        val response =
            try {
                val dispatcher = client.b
                // The call is added to the dispatcher's `d` deque under the dispatcher's lock
                // before it runs. It is handed to dispatcher.b with that same deque on both the
                // failure path and the success path.
                synchronized(dispatcher) {
                    (dispatcher.d as ArrayDeque<Any?>).add(call)
                }
                call.f()
            } catch (e: Throwable) {
                val dispatcher = call.b.b
                dispatcher.b(dispatcher.d as ArrayDeque<Any?>, call)
                throw e
            }
        val dispatcher = client.b
        dispatcher.b(dispatcher.d as ArrayDeque<Any?>, call)

        // use closes the response once the result is built. For HEAD the body is never read, and a
        // null body also yields an empty string.
        return response.use {
            val text = if (method != "HEAD") response.h?.f() ?: "" else ""
            e3.f_2(response.e, response.d, response.g.d(), text, response.b.a.h)
        }
    }

    /**
     * The header map replaces any earlier headers because `c` is cleared first. A null map sends
     * no extra headers, though execute still adds a User-Agent.
     */
    fun get(
        url: String,
        map: Map<String, List<String>>?,
        settings: d_2?,
    ): e3.f_2 =
        execute(
            g4.b_2(
                g4.a_2().apply {
                    a = "GET"
                    b = url
                    c.clear()
                    map?.let {
                        c.putAll(it)
                    }
                    e = settings
                },
            ),
        )

    /**
     * Returns a memory-cache hit only if it can serve the requested size, scale and precision;
     * otherwise returns null. Nothing is read when the request's policy has `b` false or the
     * loader has no memory cache.
     */
    fun getCacheValue(
        request: o1.g_2,
        cacheKey: j1.a_2,
        size: p1.h_2,
        scale: p1.g_2,
    ): j1.b_2? {
        val cachePolicy = request.i
        val precision = request.q
        if (cachePolicy.b) {
            val memoryCache = (target as c1.w_2).c()
            val cached: j1.b_2? =
                if (memoryCache != null) {
                    synchronized(memoryCache.c) {
                        // strong entries first, then weak references
                        val strongValue = memoryCache.a.c.a.get(cacheKey) as j1.d_2?
                        var value = if (strongValue != null) j1.b_2(strongValue.a, strongValue.b) else null
                        // Weak entries are tried in list order, and the first whose reference
                        // still holds an image wins. weakCache.b() runs after each scan of a
                        // non-null list.
                        if (value == null) {
                            val weakCache = memoryCache.b
                            val weakValues = (weakCache.b as LinkedHashMap<Any?, Any?>).get(cacheKey) as ArrayList<*>?
                            if (weakValues != null) {
                                for (index in 0 until weakValues.size) {
                                    val weakValue = weakValues[index] as j1.g_2
                                    val image = weakValue.a.get() as c1.m_2?
                                    value = if (image != null) j1.b_2(image, weakValue.b) else null
                                    if (value != null) {
                                        break
                                    }
                                }
                                weakCache.b()
                            }
                        }
                        // A found value whose image returns false from a() is removed from both
                        // the strong map and the weak map. The value is still returned from this
                        // block and then checked below.
                        if (value != null && !value.a.a()) {
                            synchronized(memoryCache.c) {
                                val strongCache = memoryCache.a.c
                                val removed = strongCache.a.remove(cacheKey)
                                if (removed != null) {
                                    strongCache.c = strongCache.b() - strongCache.c(cacheKey, removed)
                                    strongCache.a(cacheKey, removed, null)
                                }
                                (memoryCache.b.b as LinkedHashMap<Any?, Any?>).remove(cacheKey)
                            }
                        }
                        value
                    }
                } else {
                    null
                }
            if (cached != null) {
                val image = cached.a
                val bitmapImage = image as? c1.a_2
                var valid = true
                // Only c1.a_2 images need their config accepted by a4.i.q, and a null config is
                // checked as ARGB_8888.
                val configValid =
                    if (bitmapImage == null) {
                        true
                    } else {
                        val config = bitmapImage.a.config
                        a4.i.q(request, config ?: Bitmap.Config.ARGB_8888)
                    }
                if (configValid) {
                    // When the key holds "coil#size" (set in createCacheKey), the hit is valid
                    // only if that string equals the requested size's string exactly.
                    val sizeKey = cacheKey.b.get("coil#size") as String?
                    if (sizeKey != null) {
                        if (sizeKey != size.toString()) {
                            valid = false
                        }
                    } else {
                        val isSampled = cached.b.get("coil#is_sampled") as? Boolean
                        // Without a recorded size, dimensions are compared when the cached image
                        // was sampled, or when a size other than p1.h_2.c is asked for with a
                        // precision other than INEXACT.
                        if ((isSampled ?: false) || size != p1.h_2.c && precision != p1.d_2.INEXACT) {
                            val width = image.d()
                            val height = image.b()
                            val imageSize =
                                if (image is c1.a_2) {
                                    c1.q_2.d(request, o1.h_2.b) as p1.h_2
                                } else {
                                    p1.h_2.c
                                }
                            // An unset dimension counts as Int.MAX_VALUE. The target on each axis
                            // is the smaller of the requested size and the size from request
                            // option o1.h_2.b.
                            val dstWidth =
                                Math.min(
                                    (size.a as? p1.a_2)?.a ?: Int.MAX_VALUE,
                                    (imageSize.a as? p1.a_2)?.a ?: Int.MAX_VALUE,
                                )
                            val dstHeight =
                                Math.min(
                                    (size.b as? p1.a_2)?.a ?: Int.MAX_VALUE,
                                    (imageSize.b as? p1.a_2)?.a ?: Int.MAX_VALUE,
                                )
                            var multiplier = dstWidth.toDouble() / width
                            val heightMultiplier = dstHeight.toDouble() / height
                            // If either target dimension is unbounded, FIT's ordinal is used
                            // whatever scale was asked for.
                            val scaleOrdinal =
                                (if (dstWidth != Int.MAX_VALUE && dstHeight != Int.MAX_VALUE) scale else p1.g_2.FIT)
                                    .ordinal
                            val difference: Int
                            // Ordinal 0 keeps the larger ratio and ordinal 1 the smaller, and
                            // difference is the pixel gap on that axis. For example, a cached
                            // 200x100 image with a 100x100 target gives ratios 0.5 and 1.0.
                            // Ordinal 0 then uses height (difference 0, multiplier 1.0), while
                            // ordinal 1 uses width (difference 100, multiplier 0.5).
                            if (scaleOrdinal != 0) {
                                if (scaleOrdinal != 1) {
                                    throw a2.d_2()
                                }
                                if (multiplier < heightMultiplier) {
                                    difference = Math.abs(dstWidth - width)
                                } else {
                                    difference = Math.abs(dstHeight - height)
                                    multiplier = heightMultiplier
                                }
                            } else if (multiplier > heightMultiplier) {
                                difference = Math.abs(dstWidth - width)
                            } else {
                                difference = Math.abs(dstHeight - height)
                                multiplier = heightMultiplier
                            }
                            // A gap of one pixel or less always passes. Beyond that, precision
                            // ordinal 0 needs a ratio of exactly 1.0, while ordinal 1 accepts any
                            // ratio up to 1.0, i.e. a cached side no smaller than the target. So
                            // the example's ordinal-1 case with 0.5 passes.
                            if (difference > 1) {
                                val precisionOrdinal = precision.ordinal
                                if (precisionOrdinal != 0) {
                                    if (precisionOrdinal != 1) {
                                        throw a2.d_2()
                                    }
                                    if (!(multiplier <= 1.0)) {
                                        valid = false
                                    }
                                } else if (multiplier != 1.0) {
                                    valid = false
                                }
                            }
                        }
                    }
                } else {
                    valid = false
                }
                if (valid) {
                    return cached
                }
            }
        }
        return null
    }

    /**
     * Builds the memory-cache key for `data`. It returns null when the policy is DISABLED or no
     * registered entry yields a key.
     */
    fun createCacheKey(
        request: o1.g_2,
        data: Any?,
        options: o1.n_2,
        listener: c1.i,
    ): j1.a_2? {
        val parameters = request.i
        val cacheKey = request.d
        if (parameters === o1.b_2.DISABLED) return null
        // Entries of `d.c` are tried in order, each only if its r2.d_2 test accepts data, and the
        // first non-null string wins.
        val k =
            (target as c1.w_2)
                .d.c
                .asSequence()
                .mapNotNull { entry ->
                    val pair = entry as a2.e_2
                    val keyer = pair.b as h1.a_2
                    if ((pair.c as r2.d_2).d(data)) {
                        // Keyer 0 yields a key only for the "android.resource" scheme. The key is
                        // suffixed with the masked uiMode bits, so it changes when those bits
                        // change.
                        when (keyer.a) {
                            0 -> {
                                val uri = data as d0_2
                                if (uri.c == "android.resource") {
                                    val uiMode = options.a.resources.configuration.uiMode and 0x30
                                    "$uri:$uiMode"
                                } else {
                                    null
                                }
                            }
                            // Keyer 1 needs a null or "file" scheme and a non-null `e`. File data
                            // whose F result is "android_asset" is excluded, as is any case where
                            // option o1.h_2.c is false. The key appends metadata `f` for the name
                            // from q_2.f, and is null when that name is null.
                            1 -> {
                                val uri = data as d0_2
                                if (uri.c != null && uri.c != "file" || uri.e == null) {
                                    null
                                } else if (uri.c == "file" && b2.j_2.F(c1.q_2.g(uri)) == "android_asset" ||
                                    !(c1.q_2.e(options, o1.h_2.c) as Boolean)
                                ) {
                                    null
                                } else {
                                    c1.q_2.f(uri)?.let { name ->
                                        val metadata = options.f.q(w3.v_2.b(name))
                                        "$uri-${metadata.f}"
                                    }
                                }
                            }
                            else -> (data as d0_2).a
                        }
                    } else {
                        null
                    }
                }.firstOrNull()
                ?: return null

        // When the request's o1.h_2.a list is non-empty, the key's extras come from
        // b2.v_2.C(cacheKey) with the requested size added under "coil#size", which getCacheValue
        // compares as a string.
        return if ((c1.q_2.d(request, o1.h_2.a) as List<*>).isNotEmpty()) {
            j1.a_2(k, b2.v_2.C(cacheKey).apply { put("coil#size", options.b.toString()) })
        } else {
            j1.a_2(k, cacheKey)
        }
    }

    /**
     * Kind 0 prints the simple class name; every other kind uses the default Object form.
     */
    override fun toString(): String = if (kind != 0) super.toString() else MultiHandler::class.java.simpleName

    /**
     * Reads exactly one value and returns it cast to the Class in target. a(false, false) is
     * called before reading and again afterwards, and a nonzero second result is reported as
     * trailing input naming `b`.
     */
    @Throws(z1.c_2::class)
    fun fromJson(json: String): Any? {
        val reader = z1.e_2(StringReader(json))
        val lenient = l.y_2().apply { d = reader }
        val type = target as Class<*>
        lenient.a(false, false)
        val value = lenient.c()
        if (lenient.a(false, false) != 0) {
            throw reader.e(null, "Expected end of input, got ${lenient.b}", true)
        }
        // Requesting Any::class.java accepts any value, including null. Any other type rejects
        // null and values whose class is not assignable to it.
        if (type != Any::class.java &&
            (value == null || !type.isAssignableFrom(value.javaClass))
        ) {
            throw reader.e(null, "JSON did not contain the correct type, expected ${type.simpleName}.", true)
        }
        return type.cast(value)
    }

    fun resetStateFlags() {
        val fragmentManager = (target as n0.f_2).d
        // `y` and `z` are cleared only when `r` is non-null.
        if (fragmentManager.r != null) {
            fragmentManager.y = false
            fragmentManager.z = false
            for (fragment in fragmentManager.c.f()) {
                if (fragment != null) {
                    throw ClassCastException()
                }
            }
        }
    }

    fun postJson(
        url: String,
        map: Map<String, List<String>>?,
        array: ByteArray?,
        settings: d_2?,
    ): e3.f_2 {
        val combinedHeaders = HashMap<String, List<String>>()
        map?.let(combinedHeaders::putAll)
        // Content-Type is set after the caller's headers are copied, so a caller value under this
        // exact key is replaced with application/json. A key that differs only in case stays
        // alongside it.
        combinedHeaders["Content-Type"] = Collections.singletonList("application/json")

        return execute(
            g4.b_2(
                g4.a_2().apply {
                    a = "POST"
                    b = url
                    d = array
                    c.clear()
                    c.putAll(combinedHeaders)
                    e = settings
                },
            ),
        )
    }

    constructor(kind: Int) : this(kind, null) {
        // kind 1 gets an empty AtomicReference, 13 an n3.n_2, 24 an empty LinkedHashSet, and 27
        // keeps target null. Any other kind gets an s_2 built with k3.b_2.b values 15, 25, 25 and
        // 35 and `f` false, which is the client execute requires.
        when (kind) {
            1 -> target =
                AtomicReference<Any?>(
                    null,
                )
            13 ->
                target =
                    n3.n_2(
                        m3.d_2.h,
                    )
            24 -> target = LinkedHashSet<Any?>()
            27 -> {}
            else -> {
                val builder =
                    r_2().apply {
                        s = k3.b_2.b(15L)
                        t = k3.b_2.b(25L)
                        u = k3.b_2.b(25L)
                        r = k3.b_2.b(35L)
                        f = false
                    }
                target = s_2(builder)
            }
        }
    }

    /**
     * Uses kind 12 with the loader as target, which is what getCacheValue and createCacheKey cast
     * to.
     */
    constructor(loader: c1.w_2, helper: a4.i) : this(12, loader)

    constructor(view: TextView) : this(17, k0.g_2(view))

    constructor(text: EditText) : this(16, a4.i(text))

    /**
     * Uses kind 7. From SDK 25 the e0.e_2 form is stored; below that, the c0.o_2 form.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(
        7,
        if (Build.VERSION.SDK_INT >= 25) {
            e0.e_2(contentUri, description, linkUri)
        } else {
            c0.o_2(contentUri, description, linkUri)
        },
    )

    /**
     * Stores the application context rather than the context passed in.
     */
    constructor(context: Context) : this(11, context.applicationContext)

    /**
     * Uses kind 21: a pool with no queue and no thread limit. Each task runs on an idle thread or
     * a new one, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: k3.a_2) : this(
        21,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
    )
}
