package app.image;

import coil3.fetch.Fetcher;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class PairCallable implements Function0 {
    public final KClass dataSource;
    public final Fetcher.Factory imageLoader;

    @Override
    public final Object invoke() {
        Fetcher.Factory store = this.imageLoader;
        KClass dw = this.dataSource;
        Pair result = new Pair(store, dw);
        return CollectionsKt.listOf(result);
    }

    public PairCallable(Fetcher.Factory dataStore, KClass cacheKey) {
        this.imageLoader = dataStore;
        this.dataSource = cacheKey;
    }
}
