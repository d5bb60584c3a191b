package app.image;

import core.Source;
import functions.Computation;
import results.ResultKt;
import runtime.CacheKey;
import store.DataStore;

public final class PairCallable implements Computation {
    public final CacheKey dataSource;
    public final DataStore imageLoader;

    @Override
    public final Object compute() {
        DataStore store = this.imageLoader;
        CacheKey dw = this.dataSource;
        Source result = new Source(store, dw);
        return ResultKt.success(result);
    }

    public PairCallable(DataStore dataStore, CacheKey cacheKey) {
        this.imageLoader = dataStore;
        this.dataSource = cacheKey;
    }
}
