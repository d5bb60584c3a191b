package app.image;

import coil3.fetch.Fetcher;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class PairCallable implements Function0 {
    public final KClass type;
    public final Fetcher.Factory factory;

    @Override
    public final Object invoke() {
        Fetcher.Factory factory = this.factory;
        KClass type = this.type;
        Pair result = new Pair(factory, type);
        return CollectionsKt.listOf(result);
    }

    public PairCallable(Fetcher.Factory factory, KClass type) {
        this.factory = factory;
        this.type = type;
    }
}
