package app.tv.flow

import java.io.Serializable

/** One video row: fields in the order MainActivity constructs and serializes them. */
data class VideoItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val thumbnail: String,
    @JvmField val duration: String,
    @JvmField val channel: String,
    @JvmField val uploaded: String,
    @JvmField val views: Long,
    @JvmField val url: String,
) : Serializable
