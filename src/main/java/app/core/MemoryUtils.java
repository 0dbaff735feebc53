/*
 * Holds a zero constant and returns the platform's libcore Memory class object.
 */
package app.core;

import libcore.io.Memory;

public final class MemoryUtils {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        Class<Memory> clazz = Memory.class;
    }

    public static Class getMemoryClass() {
        return Memory.class;
    }
}
