/*
 * Access to library widget state that TaskRunnable reads and writes but the libraries keep
 * non-public: SearchAutoComplete's pending show-keyboard flag and StaggeredGridLayoutManager's
 * gap check.
 */
package app.tasks

import androidx.appcompat.widget.SearchView.SearchAutoComplete
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/** Whether a show-keyboard request is waiting to be run. */
internal var SearchAutoComplete.hasPendingShowSoftInputRequest: Boolean
    get() = SearchAutoComplete::class.java.getDeclaredField("mHasPendingShowSoftInputRequest").apply { isAccessible = true }.getBoolean(this)
    set(value) = SearchAutoComplete::class.java.getDeclaredField("mHasPendingShowSoftInputRequest").apply { isAccessible = true }.setBoolean(this, value)

/** Checks the spans for gaps and fixes them. */
internal fun StaggeredGridLayoutManager.checkForGaps() {
    StaggeredGridLayoutManager::class.java.getDeclaredMethod("checkForGaps").apply { isAccessible = true }.invoke(this)
}
