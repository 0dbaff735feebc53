/*
 * Single that subscribes to a source with a ScanObserver built from the observer, the accumulator
 * and a seed. A fresh seed is taken from seedSupplier for each subscriber, so subscribers never
 * share an accumulated value.
 */
package app.core;

import io.reactivex.Single;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class SeededScanObservable<T, R> extends Single<R> {
    public final ObservableSource<T> source;

    public final Callable<R> seedSupplier;

    public final BiFunction<R, ? super T, R> accumulator;

    public SeededScanObservable(ObservableSource<T> observableSource, Callable<R> callable, BiFunction<R, ? super T, R> accumulator) {
        this.source = observableSource;
        this.seedSupplier = callable;
        this.accumulator = accumulator;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super R> singleObserver) {
        R call;
        try {
            call = seedSupplier.call();
            // A null seed is reported to the observer as an error instead of being passed into the
            // accumulation.
            Objects.requireNonNull(call, "The seedSupplier returned a null value");
        } catch (Throwable th) {
            RxErrors.throwIfFatal(th);
            // onSubscribe must come before onError, so the observer first gets an empty
            // disposable; fatal throwables are rethrown before this point.
            singleObserver.onSubscribe(EmptyDisposable.INSTANCE);
            singleObserver.onError(th);
            return;
        }
        this.source.subscribe(new ScanObservable.ScanObserver<>(singleObserver, this.accumulator, call));
    }
}
