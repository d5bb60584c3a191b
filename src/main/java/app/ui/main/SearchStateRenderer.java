/*
 * Applies each SearchState emitted for MainActivity to the screen. It compares the state's video
 * ids with the ids stored in shownVideoIds at the last render, then either appends only the new tail
 * to the adapter or replaces the whole list. After that it handles pending scroll and first-item
 * focus requests and sets the progress bar, error button and status text. The receiver must be a
 * MainActivity and also acts as the key for equals and hashCode.
 */
package app.ui.main;

import android.view.View;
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
     * Typed as Object but cast to MainActivity in invoke, so any other type throws ClassCastException
     * there.
     */
    public final Object receiver;

    public SearchStateRenderer(Object receiver) {
        this.receiver = receiver;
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
    public final Object invoke(Object state, Object continuation) {
        SearchState searchState = (SearchState) state;
        MainActivity mainActivity = (MainActivity) this.receiver;
        List videos = searchState.videos;
        String query = searchState.query;
        String message = searchState.errorMessage;
        boolean searching = searchState.searching;
        boolean hasMore = searchState.hasMore;
        boolean loading = searchState.loading;
        ArrayList ids = new ArrayList(videos.size());
        Iterator iterator = videos.iterator();
        while (iterator.hasNext()) {
            ids.add(((VideoItem) iterator.next()).id);
        }
        // shownVideoIds holds the id list from the last render; equal ids skip all adapter work, so
        // updates that change only loading flags or messages leave the grid alone.
        List shownIds = mainActivity.shownVideoIds;
        if (!ids.equals(shownIds)) {
            ArrayList<VideoItem> adapterItems = mainActivity.videoAdapter.items;
            ArrayList adapterIds = new ArrayList(adapterItems.size());
            for (VideoItem videoItem : adapterItems) {
                adapterIds.add(videoItem.id);
            }
            // When the new list only extends the shown one, append the new items instead of reloading.
            if (!adapterIds.isEmpty() && ids.size() >= adapterIds.size() && kotlin.collections.CollectionsKt.take(ids, adapterIds.size()).equals(adapterIds)) {
                VideoGridAdapter adapter = mainActivity.videoAdapter;
                // The HashSet of ids already shown drops repeats among the remaining entries,
                // including repeats inside the remaining entries themselves, because add returns
                // false for an id already present.
                Iterable remaining = kotlin.collections.CollectionsKt.drop(videos, adapterIds.size());
                ArrayList<VideoItem> items = adapter.items;
                HashSet seenIds = new HashSet();
                for (VideoItem videoItem : items) {
                    seenIds.add(videoItem.id);
                }
                ArrayList newItems = new ArrayList();
                for (Object item : remaining) {
                    if (seenIds.add(((VideoItem) item).id)) {
                        newItems.add(item);
                    }
                }
                // When every new entry was a repeat, nothing is added and adapter.notifyItemRangeInserted is not called;
                // otherwise only the range starting at the old size is reported.
                if (!newItems.isEmpty()) {
                    int size = items.size();
                    items.addAll(newItems);
                    adapter.notifyItemRangeInserted(size, newItems.size());
                }
            } else {
                // Any other change, a first load into an empty adapter included, replaces all
                // items without removing repeats and calls adapter.notifyDataSetChanged().
                VideoGridAdapter adapter = mainActivity.videoAdapter;
                ArrayList<VideoItem> items = adapter.items;
                items.clear();
                items.addAll(videos);
                adapter.notifyDataSetChanged();
            }
            // Stored even when repeats were skipped, so shownVideoIds can list more ids than the
            // adapter holds.
            mainActivity.shownVideoIds = ids;
        }
        // A pending page index is focused only after the adapter grows past it, for example index
        // 20 waits for 21 items; it is cleared once no more pages can arrive and none is loading.
        if (mainActivity.pendingNextPageIndex >= 0 && mainActivity.videoAdapter.items.size() > mainActivity.pendingNextPageIndex) {
            int position = mainActivity.pendingNextPageIndex;
            mainActivity.pendingNextPageIndex = -1;
            mainActivity.binding.recyclerView.post(new ScrollToPositionRunnable(mainActivity, position));
        } else if (mainActivity.pendingNextPageIndex >= 0 && !hasMore && !loading) {
            mainActivity.pendingNextPageIndex = -1;
        }
        // focusFirstItemPending acts as a one-shot request to focus the first item once any item exists.
        if (mainActivity.focusFirstItemPending && mainActivity.videoAdapter.items.size() > 0) {
            mainActivity.focusFirstItemPending = false;
            mainActivity.focusVideoAt(0);
        }
        mainActivity.binding.progressBar.setVisibility((searching || loading) ? View.VISIBLE : View.GONE);
        mainActivity.binding.retryButton.setVisibility(message != null ? View.VISIBLE : View.GONE);
        TextView textView = mainActivity.binding.emptyText;
        // Status text priority: the searching text first, then any error message, then an empty
        // list with a query, an empty list, loading more, and finally the count.
        if (searching) {
            message = "Searching\u2026";
        } else if (message == null) {
            if (videos.isEmpty() && !kotlin.text.StringsKt.isBlank(query)) {
                message = "No videos found for \u2018" + query + "\u2019.";
            } else if (videos.isEmpty()) {
                message = "Search videos";
            } else if (loading) {
                message = "Loading more videos\u2026  " + videos.size() + " loaded";
            } else {
                // Example: 25 videos with more available produce "25 videos • Scroll down for
                // more".
                message = videos.size() + " videos  \u2022  " + (hasMore ? "Scroll down for more" : "End of results");
            }
        }
        textView.setText(message);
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
