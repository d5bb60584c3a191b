/*
 * Tracing switch: tracing is on while current differs from expected (the off state), which is
 * the default.
 */
package guard;

public final class GuardState {
    public static final int expected = 0;
    public static volatile int current = expected;

    private GuardState() {
    }
}
