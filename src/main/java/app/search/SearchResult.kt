package app.search

import app.tv.flow.VideoItem

/** One page of converted videos and whether a next page exists. */
data class SearchResult(val videos: List<VideoItem>, val hasMore: Boolean)
