/*
 * Builds Handlers whose messages are asynchronous, meaning sync barriers do not hold them back,
 * for any looper. On first access the object passes such a handler for the main looper to asCoroutineDispatcher with
 * false.
 */
package app.threading

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.asCoroutineDispatcher

/** Creates asynchronous handlers and sets up a dispatcher for the main looper. */
object MainHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // runCatching discards any exception, so a failure here cannot break initialization of the
        // object; the result of asCoroutineDispatcher is not kept.
        runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }
            .getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        // API 28 and above expose createAsync, which is looked up by reflection and invoked as a
        // static method with a null receiver.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            try {
                // Below API 28 the hidden constructor with async set to true is used. If that
                // constructor is absent, the plain constructor gives an ordinary synchronous
                // handler.
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType,
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                Handler(looper)
            }
        }
    }
}
