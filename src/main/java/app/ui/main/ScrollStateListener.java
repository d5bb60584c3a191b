/*
 * Scroll callback with two roles chosen by kind. Kind 0 pages MainActivity's search results: when
 * the int argument is positive, it finds the last visible grid position and calls loadNextPage if
 * that position is near the end and SearchState allows another page. Other kinds recompute fields
 * on a u0.k_2 target from the RecyclerView's scroll offsets and its ranges, then call its d with 0
 * or 1.
 */
package app.ui.main;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import u0.h0_2;
import u0.k0_2;

import vn.galvator.youtubetv.ui.MainActivity;

public final class ScrollStateListener extends k0_2 {

    public final int kind;

    public final Object target;

    public ScrollStateListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(RecyclerView recyclerView, int i) {
        switch (this.kind) {
            case 0:
                MainActivity this$0 = (MainActivity) this.target;
                // Only positive values of i can lead to a page load; zero and negative values
                // return at once.
                if (i <= 0) {
                    return;
                }
                int itemCount = this$0.videoAdapter.items.size();
                GridLayoutManager gridLayoutManager = this$0.gridLayout;
                int v = gridLayoutManager.v();
                View lastVisible = gridLayoutManager.K0(v - 1, -1, false);
                int lastPosition = lastVisible != null ? h0_2.E(lastVisible) : -1;
                SearchState state = (SearchState) this$0.searchState.c();
                // Load the next page once the last visible item is within 4 of the end.
                if (itemCount <= 0 || lastPosition < itemCount - 4 || !state.hasMore || state.loading || state.loadingMore) {
                    return;
                }
                this$0.loadNextPage();
                return;
            default:
                u0.k_2 scroller = (u0.k_2) this.target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int i2 = scroller.a;
                int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                int i3 = scroller.r;
                // Vertical handling turns on only when the range is larger than r and r is at
                // least a; the same rule with q decides horizontal handling.
                boolean z = computeVerticalScrollRange - i3 > 0 && i3 >= i2;
                scroller.t = z;
                int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                int i4 = scroller.q;
                boolean z2 = computeHorizontalScrollRange - i4 > 0 && i4 >= i2;
                scroller.u = z2;
                if (!z && !z2) {
                    // With neither direction on, d(0) is called only when v is not already 0.
                    if (scroller.v != 0) {
                        scroller.d(0);
                        return;
                    }
                    return;
                }
                if (z) {
                    float f = i3;
                    // Example: r 1000, offset 500 and range 4000 give l = (500 + 500) * 1000 /
                    // 4000 = 250 and k = min(1000, 1000000 / 4000) = 250.
                    scroller.l = (int) (((f / 2.0f) + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                    scroller.k = Math.min(i3, (i3 * i3) / computeVerticalScrollRange);
                }
                // Reads the field u set just above, so this matches z2.
                if (scroller.u) {
                    float f2 = i4;
                    scroller.o = (int) (((f2 / 2.0f) + computeHorizontalScrollOffset) * f2 / computeHorizontalScrollRange);
                    scroller.n = Math.min(i4, (i4 * i4) / computeHorizontalScrollRange);
                }
                int i5 = scroller.v;
                // d(1) is called only when v is 0 or 1; any other value of v is left unchanged.
                if (i5 == 0 || i5 == 1) {
                    scroller.d(1);
                    return;
                }
                return;
        }
    }
}
