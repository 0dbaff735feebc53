/*
 * Per-thread Boolean flag that starts as FALSE on every thread.
 */
package app.core;

public final class BooleanThreadLocal extends ThreadLocal<Boolean> {
    @Override
    public final Boolean initialValue() {
        return Boolean.FALSE;
    }
}
