/*
 * Provides one shared observable that hands each subscriber a no-op disposable and then completes,
 * emitting nothing.
 */
package app.core;

// Completes immediately without emitting any item.
public final class EmptyObservable extends Observable2<Object> implements ObservableSource2<Object> {

    public static final Observable2<Object> EMPTY = new EmptyObservable();

    @Override
    public void subscribeActual(StreamObserver<? super Object> observer) {
        observer.onSubscribed(NoOpDisposable.INSTANCE);
        observer.onComplete();
    }

    /**
     * call yields null as its value.
     */
    @Override
    public Object call() {
        return null;
    }
}
