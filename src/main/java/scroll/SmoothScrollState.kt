/*
 * State of an auto-scroll of a ListView, stepped once per frame by TaskRunnable's branch 1. The
 * scroller ramps its value up to 0.5 from startTime and, once stopTime is set, from 1 - stopValue
 * to 1 over rampDownDuration.
 */
package scroll

import android.view.View
import android.widget.ListView

class SmoothScrollState(@JvmField val listView: ListView) {
    class Scroller {
        @JvmField var startTime = 0L
        @JvmField var stopTime = -1L
        @JvmField var deltaTime = 0L
        @JvmField var stopValue = 0.0f
        @JvmField var rampUpDuration = 500
        @JvmField var rampDownDuration = 500
        @JvmField var targetVelocity = 0.0f

        fun valueAt(now: Long): Float = when {
            now < startTime -> 0.0f
            stopTime < 0L || now < stopTime -> 0.5f * ((now - startTime).toFloat() / rampUpDuration).coerceIn(0.0f, 1.0f)
            else -> (1.0f - stopValue) + stopValue * ((now - stopTime).toFloat() / rampDownDuration).coerceIn(0.0f, 1.0f)
        }
    }

    @JvmField val targetView: View = listView
    @JvmField val scroller = Scroller()
    @JvmField var animating = false
    @JvmField var needsReset = false
    @JvmField var needsCancel = false

    /** True while the scroll has a direction and the list can still move that way. */
    fun shouldAnimate(): Boolean {
        val velocity = scroller.targetVelocity
        return velocity != 0.0f && listView.canScrollList(if (velocity > 0.0f) 1 else -1)
    }
}
