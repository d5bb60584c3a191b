/*
 * Runs a task posted to the main thread for a waiting background thread: the result flag is set
 * only when the task returns normally, and the latch is released in every case so the waiter
 * never blocks longer than its own timeout.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class MainThreadTask implements Runnable {
    public final Function0 task;
    public final Ref.BooleanRef result;
    public final CountDownLatch latch;
    public final int kind;

    public MainThreadTask(Function0 task, Ref.BooleanRef result, CountDownLatch latch, int kind) {
        this.task = task;
        this.result = result;
        this.latch = latch;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            this.task.invoke();
            this.result.element = true;
        } catch (Throwable th) {
            // A throwing task leaves the flag false, which the waiter reports as not handled.
        } finally {
            this.latch.countDown();
        }
    }
}
