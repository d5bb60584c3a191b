package app.image;

import kotlin.jvm.functions.Function0;
import coil3.decode.Decoder;
import kotlin.collections.CollectionsKt;

public final class ResultCallable implements Function0 {
    public final int kind;
    public final Decoder.Factory dataSource;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Decoder.Factory dataSource = this.dataSource;
                return CollectionsKt.listOf(dataSource);

            default:
                Decoder.Factory dw = this.dataSource;
                return CollectionsKt.listOf(dw);
        }
    }

    public ResultCallable(Decoder.Factory dataSource, int i) {
        this.kind = i;
        this.dataSource = dataSource;
    }
}
