package app.core;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.Observer;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable and Observer that enqueues onNext(), onError()
 * and onComplete() onto a shared queue.
 * @param <T> the element type
 */
public final class QueueingObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

    /**
     * Items, COMPLETE, wrapped errors and SENTINEL share this queue, so a consumer must tell the
     * markers apart from ordinary values.
     */
    public final Queue<Object> queue;

    // Offered to the queue when this observer is disposed.
    public static final Object SENTINEL = new Object();

    /**
     * Creates an observer that offers its events to the shared queue.
     * @param queue the shared queue
     */
    public QueueingObserver(Queue<Object> queue) {
        this.queue = queue;
    }

    @Override
    public void dispose() {
        // The sentinel is offered only when the helper call returns true.
        if (DisposableHelper.dispose(this)) {
            queue.offer(SENTINEL);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onComplete() {
        queue.offer(NotificationLite.COMPLETE);
    }

    @Override
    public void onError(Throwable e) {
        // Errors are wrapped so they cannot be mistaken for an item that is itself a Throwable.
        queue.offer(NotificationLite.error(e));
    }

    @Override
    public void onNext(T t) {
        queue.offer(t);
    }
}
