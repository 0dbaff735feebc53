/*
 * Describes a queue that takes items with offer and hands them out with poll, which may throw.
 */
package app.core;

public interface TaskQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T item);

    T poll() throws Exception;
}
