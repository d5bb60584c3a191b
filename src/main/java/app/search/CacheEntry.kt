package app.search

import app.tv.flow.VideoItem

/** A cached search answer and the time (ms) it was stored. */
data class CacheEntry(val timestamp: Long, val items: List<VideoItem>)
