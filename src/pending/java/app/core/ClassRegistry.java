/*
 * Finds a StatusSource adapter for a class and reports class support.
 */
package app.core;

public interface ClassRegistry {
    StatusSource getAdapter(Class<?> cls);

    boolean supports(Class<?> cls);
}
