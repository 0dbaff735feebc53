/*
 * Resubscribes to the source after an error, as long as retries remain and the predicate accepts
 * the error. Items and completion pass through unchanged. subscribeActual gives the downstream one
 * ReplaceableDisposable, which each new upstream subscription replaces in onSubscribe. Disposing
 * it therefore stops the current attempt and, through the check in subscribeNext, prevents further
 * ones. Each retry reuses the same RetryObserver, so the remaining count carries over between
 * attempts.
 */
package app.core;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryOnErrorObservable<T> extends AbstractObservableOperator {
    public final CheckedPredicate<? super Throwable> predicate;
    /**
     * Maximum number of resubscriptions; Long.MAX_VALUE means no limit.
     */
    public final long retryCount;

    public static final class RetryObserver<T> extends AtomicInteger implements StreamObserver<T> {
        public final StreamObserver<? super T> downstream;
        public final CheckedPredicate<? super Throwable> errorPredicate;
        public final StreamSource<? extends T> source;
        public final ReplaceableDisposable upstreamDisposable;
        public long remaining;

        public RetryObserver(StreamObserver<? super T> downstream, long retryCount, CheckedPredicate<? super Throwable> predicate,
                             ReplaceableDisposable upstreamDisposable, StreamSource<? extends T> source) {
            this.downstream = downstream;
            this.upstreamDisposable = upstreamDisposable;
            this.source = source;
            this.errorPredicate = predicate;
            this.remaining = retryCount;
        }

        public void onComplete() {
            this.downstream.onComplete();
        }

        public void onError(Throwable error) {
            boolean shouldRetry;
            long current = this.remaining;
            // Long.MAX_VALUE is never decremented, so the unlimited case never runs out.
            if (current != Long.MAX_VALUE) {
                this.remaining = current - 1;
            }
            // The check uses the value from before the decrement. With retryCount 2, the first and
            // second errors retry, and the third, seeing 0, goes downstream.
            if (current == 0) {
                this.downstream.onError(error);
                return;
            }
            try {
                shouldRetry = this.errorPredicate.test(error);
            } catch (Throwable e) {
                RxErrors.throwIfFatal(e);
                this.downstream.onError(new CompositeException(error, e));
                return;
            }
            if (!shouldRetry) {
                this.downstream.onError(error);
            } else {
                subscribeNext();
            }
        }

        public void onNext(T value) {
            this.downstream.onNext(value);
        }

        public void onSubscribe(DisposableResource disposable) {
            DisposalHelper.replace(this.upstreamDisposable, disposable);
        }

        public void subscribeNext() {
            // The AtomicInteger counts pending resubscriptions. Only the caller that raises it
            // from 0 runs the loop. An error that arrives during subscribe only increments the
            // counter, and the loop subscribes again once per missed request instead of recursing.
            if (getAndIncrement() == 0) {
                int missed = 1;
                do {
                    // A disposed upstream ends the loop, so no new attempt starts after the
                    // downstream has disposed.
                    if (!this.upstreamDisposable.isDisposed()) {
                        this.source.subscribe(this);
                        missed = addAndGet(-missed);
                    } else {
                        return;
                    }
                } while (missed != 0);
            }
        }
    }

    public RetryOnErrorObservable(BaseObservable<T> source, long retryCount, CheckedPredicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.retryCount = retryCount;
    }

    public void subscribeActual(StreamObserver<? super T> observer) {
        ReplaceableDisposable upstreamDisposable = new ReplaceableDisposable();
        // The downstream gets its disposable before the first subscription, so it can dispose even
        // while the first attempt is running.
        observer.onSubscribe(upstreamDisposable);
        new RetryObserver(observer, this.retryCount, this.predicate, upstreamDisposable, (StreamSource) source).subscribeNext();
    }
}
