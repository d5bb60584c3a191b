package app.image;

import core.Source;
import kotlin.jvm.functions.Function0;
import results.ResultKt;
import runtime.CacheKey;
import store.DataStore;

public final class PairCallable implements Function0 {
    public final CacheKey dataSource;
    public final DataStore imageLoader;

    @Override
    public final Object invoke() {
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
