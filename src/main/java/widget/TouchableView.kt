/*
 * A view with a pending hover runnable whose drawable state can be recomputed from outside, as
 * TaskRunnable's branch 2 does once the hover delay has passed.
 */
package widget

import android.content.Context
import android.view.View

open class TouchableView(context: Context) : View(context) {
    @JvmField
    var hoverRunnable: Runnable? = null

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
    }
}
