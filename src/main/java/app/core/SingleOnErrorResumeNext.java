/*
 * Wraps a Single so that, when the source fails, a function builds a fallback Single from the
 * error and the subscriber gets the fallback's outcome instead. subscribeActual hands the source a
 * ResumeNextObserver, which passes success straight on and, on error, subscribes the fallback. The
 * same observer object is both the upstream holder and the Disposable the downstream sees, so
 * disposing it cancels whichever source is running at the time.
 */
package app.core;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class SingleOnErrorResumeNext<T> extends Single<T> {

    public final SingleSource<? extends T> source;

    public final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

    public SingleOnErrorResumeNext(SingleSource<? extends T> source,
            Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {

        this.source = source;
        this.nextFunction = nextFunction;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> observer) {

        source.subscribe(new ResumeNextObserver<T>(observer, nextFunction));
    }

    /**
     * Extends AtomicReference so the reference itself holds the current upstream Disposable while
     * the object also serves as the downstream's Disposable.
     */
    public static final class ResumeNextObserver<T> extends AtomicReference<Disposable>
            implements SingleObserver<T>, Disposable {

        public final SingleObserver<? super T> downstream;

        public final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

        public ResumeNextObserver(SingleObserver<? super T> observer,
                Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction) {
            this.downstream = observer;
            this.nextFunction = nextFunction;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce accepts only the first upstream, so the downstream is told about
            // subscription once.
            if (DisposableHelper.setOnce(this, d)) {
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            downstream.onSuccess(value);
        }

        @Override
        public void onError(Throwable e) {
            SingleSource<? extends T> next;

            try {
                // requireNonNull turns a null fallback into a NullPointerException, which the
                // catch below reports like any other failure of nextFunction.
                next = Objects.requireNonNull(nextFunction.apply(e),
                        "The nextFunction returned a null SingleSource.");
            } catch (Throwable ex) {
                // Fatal errors are rethrown; any other failure reaches downstream as a
                // CompositeException holding the source error and the function's error, and no
                // fallback is subscribed.
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            // Passing this as the holder lets the fallback's Disposable take over the failed
            // source's slot, so dispose() and isDisposed() keep working after the switch.
            next.subscribe(new ResumeSingleObserver<T>(this, downstream));
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {

            // Reads whatever Disposable currently fills the slot, the source's or the fallback's.
            return DisposableHelper.isDisposed(get());
        }
    }
}
