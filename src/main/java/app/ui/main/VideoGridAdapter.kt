package app.ui.main

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.tv.flow.VideoItem

/** Grid of video rows; clicks report the index, binding the last row calls onReachEnd. */
class VideoGridAdapter(
    private val onVideoClicked: (Int) -> Unit,
    private val onReachEnd: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField val items: ArrayList<VideoItem> = ArrayList()
    val videos: List<VideoItem> get() = items

    fun submitVideos(list: List<VideoItem>) {
        items.clear(); items.addAll(list); notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply { isFocusable = true }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val v = items[position]
        (holder.itemView as TextView).text =
            "${v.title}\n${v.channel}  ${v.duration}  ${if (v.views >= 0) "${v.views} views" else ""}  ${v.uploaded}"
        holder.itemView.setOnClickListener { onVideoClicked(holder.bindingAdapterPosition) }
        if (position == items.size - 1) onReachEnd()
    }
}
