package app.search

import app.tv.flow.VideoItem
import kotlinx.coroutines.sync.Mutex
import org.schabi.newpipe.extractor.Page
import org.schabi.newpipe.extractor.search.SearchExtractor
import org.schabi.newpipe.extractor.stream.StreamInfoItem
import vn.galvator.youtubetv.player.BrowserPlaybackActivity

/** Shared search state guarded by [mutex]: insertion-ordered cache and paging state. */
class SearchRepository(
    val cacheTtlMillis: Long = 60_000L,
    val maxCacheEntries: Int = 50,
) {
    val mutex = Mutex()
    val cache: LinkedHashMap<String, CacheEntry> = LinkedHashMap()
    var lastQuery: String? = null
    /** Extractor of the last search (extractor library type; set by SearchTask). */
    var extractor: SearchExtractor? = null
    /** Next page of the last search, or null when there is none. */
    var nextPage: Page? = null

    companion object {
        /** Converts an extractor item to a VideoItem; null for items that are not videos. */
        @JvmStatic
        fun toVideoItem(repository: SearchRepository, item: Any?): VideoItem? {
            val stream = item as? StreamInfoItem ?: return null
            val url = stream.url
            val id = url.substringAfter("v=", "").substringBefore('&').ifEmpty { return null }
            val seconds = stream.duration
            val duration = if (seconds < 0) "" else BrowserPlaybackActivity.formatTime(seconds.toDouble())
            return VideoItem(
                id, stream.name, stream.thumbnailUrl.orEmpty(), duration, stream.uploaderName.orEmpty(),
                stream.textualUploadDate.orEmpty(), stream.viewCount, url,
            )
        }
    }
}
