package app.ui.main

import app.tv.flow.VideoItem

/** Search screen state; Java callers read the fields directly. */
data class SearchState(
    @JvmField val query: String = "",
    @JvmField val videos: List<VideoItem> = emptyList(),
    @JvmField val hasMore: Boolean = false,
    @JvmField val searching: Boolean = false,
    @JvmField val loading: Boolean = false,
    @JvmField val loadingMore: Boolean = false,
    @JvmField val errorMessage: String? = null,
)
