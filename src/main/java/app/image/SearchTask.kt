/*
 * Bundles two suspend actions selected by kind. Kind 0 makes an ImageLoader.execute call from an image
 * request, a loader, a size and a listener, and returns its execute() result. Kind 1 searches for videos
 * through a SearchRepository while holding its mutex the whole time. Concurrent searches therefore
 * run one at a time, and the cache, last query, extractor and next page change together. A fresh
 * cache hit is answered without an extractor. A miss fetches the first result page, records the
 * paging state, converts the items to VideoItem and stores them in a size-bounded cache.
 */
package app.image

import app.search.CacheEntry
import app.search.SearchRepository
import app.search.SearchResult
import app.tv.flow.VideoItem
import coil3.EventListener
import coil3.Image
import coil3.ImageLoader
import coil3.request.ImageRequest
import coil3.size.Size
import org.schabi.newpipe.extractor.NewPipe
import org.schabi.newpipe.extractor.StreamingService
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Suspend blocks selected by [kind]; kind 1 runs a cached video search for a query. */
class SearchTask private constructor(
    private val kind: Int,
    private val request: Any?,
    private val loader: Any?,
    private val size: Any?,
    private val target: Any?,
    private val argument: Any?,
) {
    /**
     * Search form: kind 1, with the repository in target and the query in argument.
     */
    constructor(repository: SearchRepository, query: String) : this(1, null, null, null, repository, query)

    /**
     * Image form: kind 0. The marker matters only as to whether it is null.
     */
    constructor(request: ImageRequest, loader: ImageLoader, size: Size, listener: EventListener, marker: Image?) :
        this(0, request, loader, size, listener, marker)

    suspend operator fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val imageRequest = request as ImageRequest
                // The loader runs the request through its own interceptor chain.
                return (loader as ImageLoader).execute(imageRequest)
            }
            else -> {
                val repository = target as SearchRepository
                val query = argument as String
                return repository.mutex.withLock {
                    val keyword = query.trim()
                    // A whitespace-only query trims to empty and is rejected before any cache
                    // lookup.
                    if (keyword.length <= 0) {
                        throw IllegalArgumentException("Enter a search keyword.")
                    }
                    val cache = repository.cache
                    val cached = cache[keyword]
                    // An entry is fresh while its age is below cacheTtlMillis: with a 60000 ms
                    // TTL, an entry stored 59999 ms ago is reused and one stored 60000 ms ago is
                    // refetched. More results are reported only if this keyword was also the last
                    // query and a next page is recorded.
                    if (cached != null && System.currentTimeMillis() - cached.timestamp < repository.cacheTtlMillis) {
                        SearchResult(cached.items, repository.lastQuery == keyword && repository.nextPage != null)
                    } else {
                        if (cached != null) {
                            cache.remove(keyword)
                        }
                        // Uses the first service whose serviceId is 0; if none passes,
                        // orElseThrow raises an IllegalStateException.
                        val service = NewPipe.getServices().stream().filter { it.serviceId == 0 }.findFirst()
                            .orElseThrow { IllegalStateException("No search service is available.") } as StreamingService
                        val contentFilters = listOf("videos")
                        val handlerFactory = service.searchQHFactory
                        val url = handlerFactory.getUrl(keyword, contentFilters, null)
                        val extractor = service.getSearchExtractor(
                            SearchQueryHandler(url, url, keyword, Collections.unmodifiableList(contentFilters), null),
                        )
                        extractor.fetchPage()
                        val page = extractor.initialPage
                        // These fields replace the previous search's paging state, which the
                        // cache-hit branch reads.
                        repository.extractor = extractor
                        repository.lastQuery = keyword
                        repository.nextPage = page.nextPage
                        val videos = ArrayList<VideoItem>()
                        for (item in page.items) {
                            // Items that toVideoItem maps to null are skipped, so the result can
                            // hold fewer videos than the page.
                            val video = SearchRepository.toVideoItem(repository, item)
                            if (video != null) {
                                videos.add(video)
                            }
                        }
                        cache[keyword] = CacheEntry(System.currentTimeMillis(), videos)
                        // Drop the oldest entries until the cache is within its limit.
                        while (cache.size > repository.maxCacheEntries) {
                            // Each pass removes the first entry in the map's iteration order until
                            // the size is at most maxCacheEntries. For example, 51 entries with a
                            // limit of 50 lose one.
                            val iterator = cache.entries.iterator() as MutableIterator<*>
                            if (iterator.hasNext()) {
                                iterator.next()
                                iterator.remove()
                            }
                        }
                        // More results are reported exactly when the extractor returned a next
                        // page.
                        SearchResult(videos, repository.nextPage != null)
                    }
                }
            }
        }
    }
}
