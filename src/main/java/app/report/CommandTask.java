/*
 * Carries one remote command to a listener: a search passes the query text, any other action
 * passes its own name, and invoke() returns kotlin.Unit either way.
 */
package app.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CommandTask implements Function0 {
    public final String action;
    public final Function1 sink;
    public final String query;

    public CommandTask(String action, Function1 sink, String query) {
        this.action = action;
        this.sink = sink;
        this.query = query;
    }

    @Override
    public final Object invoke() {
        String action = this.action;
        // A search forwards the query text, every other action forwards its own name.
        if (action.equals("SEARCH")) {
            this.sink.invoke(this.query);
        } else {
            this.sink.invoke(action);
        }
        return Unit.INSTANCE;
    }
}
