package app.image;

import kotlin.jvm.functions.Function0;
import loading.DataSource;
import results.ResultKt;

public final class ResultCallable implements Function0 {
    public final int kind;
    public final DataSource dataSource;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DataSource dataSource = this.dataSource;
                return ResultKt.success(dataSource);

            default:
                DataSource dw = this.dataSource;
                return ResultKt.success(dw);
        }
    }

    public ResultCallable(DataSource dataSource, int i) {
        this.kind = i;
        this.dataSource = dataSource;
    }
}
