/*
 * Lazily walks a view hierarchy, yielding the root first and then, only for a ViewGroup,
 * everything z_2 yields for b2.b_2(1, view).
 */
package app.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import app.views.ViewHierarchyIterator as z_2

/** Yields a view followed by all of its descendants. */
class ViewTreeWalker(private val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> = iterator {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(z_2(view.iterator()) as Iterator<View>)
        }
    }
}
