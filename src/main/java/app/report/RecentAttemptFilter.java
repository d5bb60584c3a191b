/*
 * Predicate over attempt timestamps, measured against a fixed "now", used to prune handlePair's
 * per-address attempt list.
 */
package app.report;

import kotlin.jvm.functions.Function1;

public final class RecentAttemptFilter implements Function1 {
    public final long now;

    public RecentAttemptFilter(long now) {
        this.now = now;
    }

    // True for attempts older than one minute, so they can be dropped.
    @Override
    public final Object invoke(Object attemptTime) {
        // The comparison is strict, so an attempt exactly 60000 ms old is kept: now 120000 and
        // attempt 60000 give false.
        return Boolean.valueOf(this.now - ((Long) attemptTime).longValue() > 60000);
    }
}
