/*
 * Pool contract: get or obtain by int and class, put back, trim, clear.
 */
package app.core;

public interface ObjectPool {
    <T> T get(int i, Class<T> cls);

    <T> T obtain(int i, Class<T> cls);

    void trim(int i);

    void clear();

    <T> void put(T t);
}
