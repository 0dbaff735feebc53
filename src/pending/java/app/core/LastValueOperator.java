/*
 * Emits only the last item of a source stream. The inner observer overwrites one slot on each
 * onNext. When the source completes, it forwards the stored item, if there is one, followed by
 * completion. An error clears the slot and is passed straight on, so no item is emitted before an
 * error.
 */
package app.core;

public final class LastValueOperator<T> extends AbstractObservableOperator {

    public static final class LastValueObserver<T> implements StreamObserver<T>, DisposableResource {
        public final StreamObserver<? super T> downstream;
        public T lastValue;
        public DisposableResource upstream;

        public LastValueObserver(StreamObserver<? super T> downstream) {
            this.downstream = downstream;
        }

        public void dispose() {
            this.lastValue = null;
            this.upstream.dispose();
        }

        public boolean isDisposed() {
            return this.upstream.isDisposed();
        }

        public void onComplete() {
            T t = this.lastValue;
            // A null slot means no item arrived, so an empty source completes without any onNext.
            if (t != null) {
                this.lastValue = null;
                this.downstream.onNext(t);
            }
            this.downstream.onComplete();
        }

        public void onError(Throwable error) {
            this.lastValue = null;
            this.downstream.onError(error);
        }

        public void onNext(T value) {
            this.lastValue = value;
        }

        public void onSubscribe(DisposableResource disposable) {
            // DisposalHelper.validate decides whether this subscription is accepted. The
            // downstream then receives this observer as its disposable, so disposing it clears the
            // slot and disposes the upstream.
            if (DisposalHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }
    }

    public LastValueOperator(StreamSource<T> source) {
        super(source);
    }

    /**
     * Each subscription gets its own observer, so the stored last value is never shared between
     * subscribers.
     */
    public void subscribeActual(StreamObserver<? super T> observer) {
        ((StreamSource) source).subscribe(new LastValueObserver(observer));
    }
}
