/*
 * Four priority levels, with ordinals running from IMMEDIATE (0) to LOW (3).
 */
package app.core;

public enum TaskPriority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW;

    private TaskPriority() {
    }
}
