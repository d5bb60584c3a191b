/*
 * Carries one remote command to a listener: a search passes the query text, any other action
 * passes its own name, and a() returns the same j_2.a value either way.
 */
package app.report;

import a2.j_2;

import q2.a_2;
import q2.l_2;

public final class CommandTask implements a_2 {
    public final String action;
    public final l_2 sink;
    public final String query;

    public CommandTask(String action, l_2 sink, String query) {
        this.action = action;
        this.sink = sink;
        this.query = query;
    }

    @Override
    public final Object a() {
        String action = this.action;
        // A search forwards the query text, every other action forwards its own name.
        if (action.equals("SEARCH")) {
            this.sink.i(this.query);
        } else {
            this.sink.i(action);
        }
        return j_2.a;
    }
}
