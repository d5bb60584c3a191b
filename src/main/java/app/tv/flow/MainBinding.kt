/*
 * Builds suspend blocks for a TV screen: one pages through the search results under the
 * repository's mutex, the other reopens a search on the IO dispatcher and records in the UI state
 * whether more pages follow.
 */
package app.tv.flow

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import app.search.SearchRepository
import app.search.SearchResult
import app.ui.main.SearchState

import vn.galvator.youtubetv.ui.MainActivity

/**
 * Loads the next page of the search results while holding the feed's lock.
 */
internal fun SearchRepository.nextPageBlock(): suspend CoroutineScope.() -> SearchResult = {
    mutex.withLock {
        val source = extractor
        // With no extractor or no cursor, nothing is fetched and the page is empty with no more
        // pages.
        if (source == null) {
            SearchResult(emptyList(), false)
        } else {
            val cursor = nextPage
            if (cursor == null) {
                SearchResult(emptyList(), false)
            } else {
                // Fetching and updating the cursor happen inside the mutex, so two concurrent
                // calls cannot fetch with the same cursor.
                val paging = source.getPage(cursor)

                // Update token for next call
                nextPage = paging.nextPage

                // Map to your custom model
                val args = paging.items.mapNotNull {
                    // Items for which toVideoItem returns null are dropped, so a page can be shorter
                    // than what was fetched.
                    SearchRepository.toVideoItem(this@nextPageBlock, it)
                }

                // More pages follow while a next token is known
                SearchResult(args, nextPage != null)
            }
        }
    }
}

/**
 * Reopens the search of the given state and stores whether more pages follow.
 */
internal fun MainActivity.loadChannelBlock(state: SearchState): suspend CoroutineScope.() -> Unit = {
    runCatching {
        // A failure from reopening the search leaves searchState unchanged; cancellation is
        // passed on.
        val feed = repository
        val url = state.query
        withContext(Dispatchers.IO) { feed.search(url) }
    }.onSuccess { page ->
        searchState.value = searchState.value.copy(hasMore = page.hasMore)
    }.onFailure { if (it is CancellationException) throw it }
}
