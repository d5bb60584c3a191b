/*
 * Polls a condition, idling the Robolectric main looper and sleeping 20 ms between checks, and
 * fails the test after 15 seconds.
 */
package vn.galvator.youtubetv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while background threads (IO, servers) work. */
public final class LooperWait {
    private LooperWait() {}

    public static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle runs main-thread work posted while the condition was becoming true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
