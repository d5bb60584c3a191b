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

    /** OPEN: next-page fetch with searchRepository.extractor/nextPage not yet written. */
    suspend fun loadMore(query: String, offset: Int): SearchState {
        throw IllegalStateException("No more results.")
    }

    fun restore(state: SearchState) {
        searchRepository.lastQuery = state.query.trim()
    }
}
