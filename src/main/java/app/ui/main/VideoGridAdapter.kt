/*
 * Shows VideoItem rows in a RecyclerView whose rows are built in code: a LinearLayout, horizontal
 * by default, holding a 320×180 thumbnail loaded through the shared image loader and one white
 * text block. items is public and mutable, so code that changes it must also notify the adapter.
 * Binding the last position posts onReachEnd so more can be fetched, and a click reports the row's
 * current adapter position.
 */
package app.ui.main

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.ImageLoaderProvider
import app.tv.flow.VideoItem
import coil3.request.ImageRequest
import coil3.request.target

/** Grid of video rows; clicks report the index, binding the last row calls onReachEnd. */
class VideoGridAdapter(
    private val onVideoClicked: (Int) -> Unit,
    private val onReachEnd: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items: ArrayList<VideoItem> = ArrayList()
    val videos: List<VideoItem> get() = items

    override fun getItemCount(): Int = items.size

    /** Row: the thumbnail, then title, channel, duration, views and upload text. */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val row = LinearLayout(context).apply {
            isFocusable = true
            setPadding(8, 8, 8, 8)
            // Child 0 is the thumbnail and child 1 the text; onBindViewHolder finds them by these
            // indexes, so the order must stay.
            addView(ImageView(context), LinearLayout.LayoutParams(320, 180))
            addView(TextView(context).apply { setTextColor(Color.WHITE); setPadding(16, 0, 0, 0) })
        }
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val video = items[position]
        val row = holder.itemView as LinearLayout
        val thumbnail = row.getChildAt(0) as ImageView
        // Cleared first because holders are recycled; without it a row with a blank thumbnail
        // would keep the previous video's image.
        thumbnail.setImageDrawable(null)
        if (video.thumbnail.isNotBlank()) {
            val context = row.context
            ImageLoaderProvider.getLoader(context).enqueue(ImageRequest.Builder(context).data(video.thumbnail).target(thumbnail).build())
        }
        (row.getChildAt(1) as TextView).text =
            "${video.title}\n${video.channel}  ${video.duration}  ${if (video.views >= 0) "${video.views} views" else ""}  ${video.uploaded}"
        // bindingAdapterPosition is read at click time, so a row that moved reports its current
        // index; it is NO_POSITION (-1) if the row was removed. A negative views value, such as
        // -1, drops the view count from the text.
        holder.itemView.setOnClickListener { onVideoClicked(holder.bindingAdapterPosition) }
        // Posted, so the page request never changes the adapter while the grid is laying out.
        if (position == items.size - 1) holder.itemView.post { onReachEnd() }
    }
}
