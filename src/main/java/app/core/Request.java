/*
 * Asynchronous request contract: load takes a priority and a callback that receives either an
 * error or the typed result.
 */
package app.core;

public interface Request<T> {
    void cancel();

    DataSource getRetryPolicy();

    Class<T> getResultClass();

    void load(TaskPriority taskPriority, RequestCallback<? super T> requestCallback);

    void start();

    public interface RequestCallback<T> {
        void onError(Exception exc);

        void onSuccess(T t);
    }
}
