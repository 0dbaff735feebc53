/*
 * Abstract offset-based read and write operations. Its two shared instances, UNSAFE and SAFE, are
 * created once when the class loads.
 */
package app.core;

public abstract class MemoryAccessor {
    public static final MemoryAccessor UNSAFE = new UnsafeMemoryAccessor();
    public static final MemoryAccessor SAFE = new SafeMemoryAccessor();

    public abstract void writeOffset(Object target, Object value, long offset);

    public abstract void readOffset(Object object, long offset);
}
