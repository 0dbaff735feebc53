package app.core;

import java.lang.reflect.AccessibleObject;

/**
 * Grants access by calling setAccessible(true) directly.
 */
public final class DirectReflectionAccessor extends ReflectionBase {
    @Override
    public void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
