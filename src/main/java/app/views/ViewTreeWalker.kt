/*
 * Lazily walks a view hierarchy, yielding the root first and then, only for a ViewGroup,
 * everything ViewHierarchyIterator yields for its children.
 */
package app.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator
import app.views.ViewHierarchyIterator

/** Yields a view followed by all of its descendants. */
class ViewTreeWalker(private val view: View) : Sequence<View> {
    override fun iterator(): Iterator<View> = iterator {
        yield(view)
        if (view is ViewGroup) {
            yieldAll(ViewHierarchyIterator(view.iterator()) as Iterator<View>)
        }
    }
}
