package app.image;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.List;

public final class PendingListTask implements Function0 {
    public final int kind;
    public final LazyListHolder holder;

    public PendingListTask(LazyListHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LazyListHolder outer = this.holder;
                List source = outer.pendingPrimary;

                ArrayList accumulator = new ArrayList();
                int index = 0;
                int size = source.size();

                while (index < size) {
                    Object item = source.get(index);
                    Function0 computation = (Function0) item;

                    List result = (List) computation.invoke();
                    CollectionsKt.addAll(accumulator, result);

                    index = index + 1;
                }

                outer.pendingPrimary = CollectionsKt.emptyList();
                return accumulator;
            }
            default: {
                LazyListHolder holder = this.holder;
                List list = holder.pendingSecondary;

                ArrayList aggregated = new ArrayList();
                int position = 0;
                int count = list.size();

                while (position < count) {
                    Object current = list.get(position);
                    Function0 computation = (Function0) current;

                    List value = (List) computation.invoke();
                    CollectionsKt.addAll(aggregated, value);

                    position = position + 1;
                }

                holder.pendingSecondary = CollectionsKt.emptyList();
                return aggregated;
            }
        }
    }
}
