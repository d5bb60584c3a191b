/*
 * An asynchronous call waiting in, or running from, the dispatcher in ViewModelStoreHelper.
 * callsPerHost is shared by the calls to one host so the dispatcher can limit them.
 */
package http

import app.core.ViewModelStoreHelper
import kotlinx.coroutines.CancellableContinuation
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Client whose dispatcher runs its queued calls. */
class HttpClient {
    @JvmField
    val dispatcher = ViewModelStoreHelper(0)
}

/** The work of one call; an error it finished with is kept in error. */
class NetworkCall(@JvmField val client: HttpClient, private val block: () -> Any?) {
    @JvmField
    var error: IOException? = null

    fun execute(): Any? = block()

    fun finishWithError(e: IOException) {
        error = e
    }
}

/** Receives the call's outcome through the waiting coroutine. */
class CallCallback(@JvmField val continuation: CancellableContinuation<*>)

class QueuedCall(@JvmField val networkCall: NetworkCall, @JvmField val callback: CallCallback) : Runnable {
    @JvmField
    var callsPerHost = AtomicInteger(0)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val continuation = callback.continuation as CancellableContinuation<Any?>
        try {
            continuation.resume(networkCall.execute())
        } catch (e: IOException) {
            networkCall.finishWithError(e)
            continuation.resumeWithException(e)
        } finally {
            networkCall.client.dispatcher.onCallFinished(this)
        }
    }
}
