/*
 * Scroll callback chosen by kind. Kind 0 pages MainActivity's search results: when the vertical
 * scroll is downward, it finds the last visible grid position and calls loadNextPage if that
 * position is near the end and SearchState allows another page. Other kinds (once RecyclerView's
 * own fast-scroller callback, which the library supplies) do nothing.
 */
package app.ui.main;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import vn.galvator.youtubetv.ui.MainActivity;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final int kind;

    public final Object target;

    public ScrollStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // Only positive values of dy can lead to a page load; zero and negative values
                // return at once.
                if (dy <= 0) {
                    return;
                }
                int itemCount = mainActivity.videoAdapter.items.size();
                GridLayoutManager gridLayoutManager = mainActivity.gridLayout;
                int lastPosition = gridLayoutManager.findLastVisibleItemPosition();
                SearchState state = mainActivity.searchState.getValue();
                // Load the next page once the last visible item is within 4 of the end.
                if (itemCount <= 0 || lastPosition < itemCount - 4 || !state.hasMore || state.loading || state.loadingMore) {
                    return;
                }
                mainActivity.loadNextPage();
                return;
            default:
                return;
        }
    }
}
