/*
 * Single that, on each subscription, synchronously hands the observer EmptyDisposable.INSTANCE and
 * then the stored value; it never signals an error.
 */
package app.core;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class SingleJust<T> extends Single<T> {
    public final T value;

    public SingleJust(T value) {
        this.value = value;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {
        observer.onSubscribe(EmptyDisposable.INSTANCE);
        observer.onSuccess(this.value);
    }
}
