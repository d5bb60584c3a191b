/*
 * Builds suspend blocks for a TV screen: one pages through a channel feed under the feed's mutex,
 * the other opens a channel on the IO dispatcher and records in the UI state whether more pages
 * follow.
 */
package app.tv.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import uistate.ChannelUiState

import vn.galvator.youtubetv.ui.MainActivity

/**
 * Loads the next page of the channel feed while holding the feed's lock.
 */
internal fun ChannelFeed.nextPageBlock(): suspend CoroutineScope.() -> FeedPage = {
    mutex.withLock {
        val source = extractor
        // With no extractor or no cursor, nothing is fetched and the page is empty with no more
        // pages.
        if (source == null) {
            FeedPage(emptyList(), false)
        } else {
            val cursor = nextPage
            if (cursor == null) {
                FeedPage(emptyList(), false)
            } else {
                // Fetching and updating the cursor happen inside the mutex, so two concurrent
                // calls cannot fetch with the same cursor.
                val paging = source.fetchPage(cursor)

                // Update token for next call
                nextPage = paging.nextPage

                // Map to your custom model
                val args = paging.items.mapNotNull {
                    // Items for which toVideo returns null are dropped, so a page can be shorter
                    // than what was fetched.
                    toVideo(it)
                }

                // More pages follow while a next token is known
                FeedPage(args, nextPage != null)
            }
        }
    }
}

/**
 * Opens the channel of the given state and stores whether more pages follow.
 */
internal fun MainActivity.loadChannelBlock(state: ChannelUiState): suspend CoroutineScope.() -> Unit = {
    runCatching {
        // runCatching catches any failure from opening the channel, which leaves uiState
        // unchanged.
        val feed = channelFeed
        val url = state.channelUrl
        withContext(Dispatchers.IO) { feed.openChannel(url) }
    }.onSuccess { page ->
        uiState.value = uiState.value.copy(hasMore = page.hasMore)
    }
}
