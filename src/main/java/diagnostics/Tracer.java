/*
 * Counts trace events emitted while GuardState has tracing on.
 */
package diagnostics;

import java.util.concurrent.atomic.AtomicInteger;

public final class Tracer {
    public static final AtomicInteger events = new AtomicInteger();

    private Tracer() {
    }

    public static void trace(int count) {
        events.addAndGet(count);
    }
}
