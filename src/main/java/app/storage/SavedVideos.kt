/*
 * Loads and saves the named video lists ("likes", "history") as JSON arrays in the app's
 * "saved_videos" preferences, one key per list. Lists are kept newest first: load returns them in
 * stored order and save writes them in the order given. A missing or unreadable list loads as
 * empty, and an unreadable entry is skipped.
 */
package app.storage

import android.content.Context
import app.tv.flow.SavedVideo
import app.tv.flow.VideoItem
import org.json.JSONArray
import org.json.JSONObject

object SavedVideos {

    private const val PREFS = "saved_videos"

    @JvmStatic
    fun load(context: Context, name: String): ArrayList<SavedVideo> {
        val result = ArrayList<SavedVideo>()
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(name, null)
            ?: return result
        val array = runCatching { JSONArray(json) }.getOrNull() ?: return result
        for (i in 0 until array.length()) {
            val entry = array.optJSONObject(i) ?: continue
            runCatching { result.add(fromJson(entry)) }
        }
        return result
    }

    @JvmStatic
    fun save(context: Context, name: String, videos: List<SavedVideo>) {
        val array = JSONArray()
        videos.forEach { array.put(toJson(it)) }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(name, array.toString())
            .apply()
    }

    // "id" is required; the other video fields default like the restored search state does.
    private fun fromJson(o: JSONObject): SavedVideo {
        val id = o.getString("id")
        val video = VideoItem(
            id,
            o.optString("title"),
            o.optString("thumbnail"),
            o.optString("duration"),
            o.optString("channel"),
            o.optString("uploaded"),
            o.optLong("views", -1L),
            o.optString("url")
        )
        return SavedVideo(
            video,
            o.optDouble("position", 0.0),
            o.optDouble("durationSeconds", 0.0),
            o.optLong("savedAt", 0L)
        )
    }

    private fun toJson(v: SavedVideo): JSONObject = JSONObject().apply {
        val item = v.video
        put("id", item.id)
        put("title", item.title)
        put("thumbnail", item.thumbnail)
        put("duration", item.duration)
        put("channel", item.channel)
        put("uploaded", item.uploaded)
        put("views", item.views)
        put("url", item.url)
        put("position", v.positionSeconds)
        put("durationSeconds", v.durationSeconds)
        put("savedAt", v.savedAt)
    }
}
