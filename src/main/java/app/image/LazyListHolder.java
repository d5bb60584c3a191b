package app.image;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public final class LazyListHolder {
    public final Lazy lazyPrimary;
    public final Lazy lazySecondary;
    public final List primary;
    public final List secondary;
    public final List tertiary;
    public List pendingPrimary;
    public List pendingSecondary;

    public LazyListHolder(List p, List s, List t, List pp, List ps) {
        this.primary = p;
        this.secondary = s;
        this.tertiary = t;
        this.pendingPrimary = pp;
        this.pendingSecondary = ps;

        PendingListTask first = new PendingListTask(this, 0);
        this.lazyPrimary = LazyKt.lazy(first);

        PendingListTask second = new PendingListTask(this, 1);
        this.lazySecondary = LazyKt.lazy(second);
    }
}
