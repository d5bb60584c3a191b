/*
 * Wraps the shared SearchRepository's paging in SearchState values with the trimmed query. search
 * runs a SearchTask and keeps its videos and hasMore flag; loadMore asks the same repository for
 * its next page. restore only sets lastQuery, so whether loadMore works depends on the
 * repository's own lastQuery and nextPage.
 */
package app.tv.flow

import app.image.SearchTask
import app.search.SearchRepository
import app.search.SearchResult
import app.ui.main.SearchState

/** Search front used by MainActivity. */
class VideoRepository(private val searchRepository: SearchRepository = SearchRepository()) {

    suspend fun search(query: String): SearchState {
        val result = kotlinx.coroutines.coroutineScope { SearchTask(searchRepository, query)(this) } as SearchResult
        return SearchState(query = query.trim(), videos = result.videos, hasMore = result.hasMore)
    }

    /** Fetches the page after the last one of [query]; the result holds the new videos only. */
    suspend fun loadMore(query: String, offset: Int): SearchState {
        // The query is trimmed before the comparison, so " cats " continues "cats"; a different
        // query or no next page fails before any request is made.
        if (searchRepository.lastQuery != query.trim() || searchRepository.nextPage == null) {
            throw IllegalStateException("No more results.")
        }
        val result = kotlinx.coroutines.coroutineScope { searchRepository.nextPageBlock()(this) }
        return SearchState(query = query.trim(), videos = result.videos, hasMore = result.hasMore)
    }

    fun restore(state: SearchState) {
        searchRepository.lastQuery = state.query.trim()
    }
}
