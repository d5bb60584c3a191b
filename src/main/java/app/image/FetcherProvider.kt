/*
 * Acts as a zero-argument function whose result depends on kind: 0 gives the main dispatcher's
 * immediate variant, 1 gives a lazily held value cast to OkHttpClient, and 2 gives a list of pairs built
 * from sorted fetcher targets. Any other kind returns an empty list when ServiceLoaderComponentRegistry.decoders has no entries.
 */
package app.image

import coil3.annotation.InternalCoilApi
import coil3.util.DecoderServiceLoaderTarget
import coil3.util.FetcherServiceLoaderTarget
import coil3.util.ServiceLoaderComponentRegistry
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers

/** Supplies the value selected by [kind]. */
class FetcherProvider(
    @JvmField val kind: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalCoilApi::class)
    override fun invoke(): Any? {
        var index = 0
        when (kind) {
            // The immediate dispatcher runs work without redispatching when the caller is already
            // on the main thread.
            0 -> return Dispatchers.Main.immediate
            1 -> return defaultClient.value as OkHttpClient
            2 -> {
                // The targets are sorted by descending priority. Each target adds the pair of its
                // factory and its type.
                val targets = (ServiceLoaderComponentRegistry.fetchers as List<Any?>).sortedByDescending { (it as FetcherServiceLoaderTarget<*>).priority() }
                val factories = ArrayList<Any>()
                val size = targets.size
                while (index < size) {
                    // Each entry must be a fetcher target.
                    val target = targets[index] as FetcherServiceLoaderTarget<Any>
                    factories.add(Pair(target.factory(), target.type()))
                    index++
                }
                return factories
            }
            else -> {
                val targets = (ServiceLoaderComponentRegistry.decoders as List<Any?>).sortedByDescending { (it as DecoderServiceLoaderTarget).priority() }
                val decoders = ArrayList<Any>()
                if (targets.size > 0) {
                    // Any entry fails the cast.
                    targets[0]!!.javaClass
                    throw ClassCastException()
                }
                return decoders
            }
        }
    }
}

/** Lazily built OkHttp client handed out by kind 1. */
private val defaultClient = lazy { OkHttpClient() }
