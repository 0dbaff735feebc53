/*
 * Counts how many items an ObservableSource emits and delivers that total as one Long on
 * completion; an error is passed on unchanged and no count is emitted.
 */
package app.core;

public final class CountObservable<T> extends Single<Long> implements Fuseable<Long> {

    public final ObservableSource<T> source;

    public CountObservable(ObservableSource<T> source) {
        this.source = source;
    }

    @Override
    public Flow<Long> fuseToFlowable() {
        return new FlowableCount<>(source);
    }

    @Override
    public void subscribeActual(SingleObserver<? super Long> t) {
        source.subscribe(new CountObserver(t));
    }

    public static final class CountObserver implements Observer<Object>, Disposable {

        public final SingleObserver<? super Long> downstream;

        public long count;

        public Disposable upstream;

        public CountObserver(SingleObserver<? super Long> t) {
            this.downstream = t;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second upstream, so downstream.onSubscribe runs only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(Object t) {
            count++;
        }

        @Override
        public void onError(Throwable t) {
            // Setting upstream to DISPOSED after a terminal event makes isDisposed report true
            // from then on.
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            upstream = DisposableHelper.DISPOSED;
            // A source that completes without items yields 0.
            downstream.onSuccess(count);
        }

        @Override
        public void dispose() {
            // Call only after onSubscribe has set upstream.
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
