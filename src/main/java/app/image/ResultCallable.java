package app.image;

import kotlin.jvm.functions.Function0;
import coil3.decode.DataSource;

public final class ResultCallable implements Function0 {
    public final int kind;
    public final DataSource dataSource;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DataSource dataSource = this.dataSource;
                return dataSource;

            default:
                DataSource dw = this.dataSource;
                return dw;
        }
    }

    public ResultCallable(DataSource dataSource, int i) {
        this.kind = i;
        this.dataSource = dataSource;
    }
}
