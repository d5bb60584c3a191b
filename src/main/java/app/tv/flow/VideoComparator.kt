/*
 * History order: the most recently saved entry first. Entries saved at the same moment compare
 * equal, so a stable sort keeps their stored order.
 */
package app.tv.flow

import app.model.ResumableVideo

class VideoComparator : Comparator<ResumableVideo> {
    override fun compare(a: ResumableVideo, b: ResumableVideo): Int = b.savedAt.compareTo(a.savedAt)
}
