/*
 * Applies each SearchState emitted for MainActivity to the screen. It compares the state's video
 * ids with the ids stored in emptyState at the last render, then either appends only the new tail
 * to the adapter or replaces the whole list. After that it handles pending scroll and first-item
 * focus requests and sets the progress bar, error button and status text. The receiver must be a
 * MainActivity and also acts as the key for equals and hashCode.
 */
package app.ui.main;

import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.tv.flow.VideoItem;

import vn.galvator.youtubetv.ui.MainActivity;

public final class SearchStateRenderer implements kotlin.jvm.functions.Function2, kotlin.jvm.internal.FunctionBase, Serializable {

    /**
     * Typed as Object but cast to MainActivity in h, so any other type throws ClassCastException
     * there.
     */
    public final Object receiver;

    public SearchStateRenderer(Object obj) {
        this.receiver = obj;
    }

    @Override
    public final int getArity() {
        return 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SearchStateRenderer) {
            SearchStateRenderer searchStateRenderer = (SearchStateRenderer) obj;
            if (this.receiver.equals(searchStateRenderer.receiver) && MainActivity.class.equals(MainActivity.class)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchState searchState = (SearchState) obj;
        MainActivity mainActivity = (MainActivity) this.receiver;
        List list = searchState.videos;
        String str = searchState.query;
        String str2 = searchState.errorMessage;
        boolean z = searchState.searching;
        boolean hasMore = searchState.hasMore;
        boolean z3 = searchState.loading;
        ArrayList arrayList = new ArrayList(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((VideoItem) it.next()).id);
        }
        // emptyState holds the id list from the last render; equal ids skip all adapter work, so
        // updates that change only loading flags or messages leave the grid alone.
        List list2 = mainActivity.emptyState;
        if (!arrayList.equals(list2)) {
            ArrayList<VideoItem> arrayList2 = mainActivity.videoAdapter.items;
            ArrayList arrayList3 = new ArrayList(arrayList2.size());
            for (VideoItem videoItem : arrayList2) {
                arrayList3.add(videoItem.id);
            }
            // When the new list only extends the shown one, append the new items instead of reloading.
            if (!arrayList3.isEmpty() && arrayList.size() >= arrayList3.size() && kotlin.collections.CollectionsKt.take(arrayList, arrayList3.size()).equals(arrayList3)) {
                VideoGridAdapter adapter = mainActivity.videoAdapter;
                // The HashSet of ids already shown drops repeats among the remaining entries,
                // including repeats inside the remaining entries themselves, because add returns
                // false for an id already present.
                Iterable remaining = kotlin.collections.CollectionsKt.drop(list, arrayList3.size());
                ArrayList<VideoItem> list3 = adapter.items;
                HashSet hashSet = new HashSet();
                for (VideoItem videoItem2 : list3) {
                    hashSet.add(videoItem2.id);
                }
                ArrayList arrayList4 = new ArrayList();
                for (Object obj3 : remaining) {
                    if (hashSet.add(((VideoItem) obj3).id)) {
                        arrayList4.add(obj3);
                    }
                }
                // When every new entry was a repeat, nothing is added and adapter.a is not called;
                // otherwise only the range starting at the old size is reported.
                if (!arrayList4.isEmpty()) {
                    int size = list3.size();
                    list3.addAll(arrayList4);
                    adapter.notifyItemRangeInserted(size, arrayList4.size());
                }
            } else {
                // Any other change, a first load into an empty adapter included, replaces all
                // items without removing repeats and calls adapter.a.a().
                VideoGridAdapter adapter2 = mainActivity.videoAdapter;
                ArrayList<VideoItem> list4 = adapter2.items;
                list4.clear();
                list4.addAll(list);
                adapter2.notifyDataSetChanged();
            }
            // Stored even when repeats were skipped, so emptyState can list more ids than the
            // adapter holds.
            mainActivity.emptyState = arrayList;
        }
        // A pending page index is focused only after the adapter grows past it, for example index
        // 20 waits for 21 items; it is cleared once no more pages can arrive and none is loading.
        if (mainActivity.pendingNextPageIndex >= 0 && mainActivity.videoAdapter.items.size() > mainActivity.pendingNextPageIndex) {
            int i2 = mainActivity.pendingNextPageIndex;
            mainActivity.pendingNextPageIndex = -1;
            mainActivity.binding.recyclerView.post(new ScrollToPositionRunnable(mainActivity, i2));
        } else if (mainActivity.pendingNextPageIndex >= 0 && !hasMore && !z3) {
            mainActivity.pendingNextPageIndex = -1;
        }
        // hasMoreVideos acts as a one-shot request to focus the first item once any item exists.
        if (mainActivity.hasMoreVideos && mainActivity.videoAdapter.items.size() > 0) {
            mainActivity.hasMoreVideos = false;
            mainActivity.focusVideoAt(0);
        }
        mainActivity.binding.progressBar.setVisibility((z || z3) ? 0 : 8);
        mainActivity.binding.secondButton.setVisibility(str2 != null ? 0 : 8);
        TextView textView = mainActivity.binding.emptyText;
        // Status text priority: the searching text first, then any error message, then an empty
        // list with a query, an empty list, loading more, and finally the count.
        if (z) {
            str2 = "Searching\u2026";
        } else if (str2 == null) {
            if (list.isEmpty() && !kotlin.text.StringsKt.isBlank(str)) {
                str2 = "No videos found for \u2018" + str + "\u2019.";
            } else if (list.isEmpty()) {
                str2 = "Search videos";
            } else if (z3) {
                str2 = "Loading more videos\u2026  " + list.size() + " loaded";
            } else {
                // Example: 25 videos with more available produce "25 videos • Scroll down for
                // more".
                str2 = list.size() + " videos  \u2022  " + (hasMore ? "Scroll down for more" : "End of results");
            }
        }
        textView.setText(str2);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final int hashCode() {
        return (((((((((this.receiver.hashCode() * 31) + MainActivity.class.hashCode()) * 31) - 934592106) * 31) - 510921985) * 31) + 1237) * 31 + 2) * 31 + 2;
    }

    @Override
    public final String toString() {
        return kotlin.jvm.internal.Reflection.renderLambdaToString(this);
    }
}
