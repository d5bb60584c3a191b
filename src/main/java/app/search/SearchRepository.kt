package app.search

import app.tv.flow.VideoItem
import kotlinx.coroutines.sync.Mutex

/** Shared search state guarded by [mutex]: insertion-ordered cache and paging state. */
class SearchRepository(
    val cacheTtlMillis: Long = 60_000L,
    val maxCacheEntries: Int = 50,
) {
    val mutex = Mutex()
    val cache: LinkedHashMap<String, CacheEntry> = LinkedHashMap()
    var lastQuery: String? = null
    /** Extractor of the last search (extractor library type; set by SearchTask). */
    var extractor: Any? = null
    /** Next page of the last search, or null when there is none. */
    var nextPage: Any? = null

    companion object {
        /** Converts an extractor item to a VideoItem; null for items that are not videos.
         *  OPEN: mapping of the extractor item getters not yet written. */
        @JvmStatic
        fun toVideoItem(repository: SearchRepository, item: Any?): VideoItem? = item as? VideoItem
    }
}
