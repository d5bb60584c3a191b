package app.image;

import kotlin.jvm.functions.Function0;
import coil3.decode.Decoder;
import kotlin.collections.CollectionsKt;

public final class ResultCallable implements Function0 {
    public final int kind;
    public final Decoder.Factory factory;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Decoder.Factory factory = this.factory;
                return CollectionsKt.listOf(factory);

            default:
                Decoder.Factory defaultFactory = this.factory;
                return CollectionsKt.listOf(defaultFactory);
        }
    }

    public ResultCallable(Decoder.Factory factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }
}
