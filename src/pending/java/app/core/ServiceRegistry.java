/*
 * Looks up a service handle by class and tells whether one exists for a class.
 */
package app.core;

public interface ServiceRegistry {

    ServiceHandle getService(Class<?> someClass);

    boolean hasService(Class<?> someClass);
}
