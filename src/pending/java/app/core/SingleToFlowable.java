/*
 * Turns a multi-value source into a Single that succeeds only when the source emits exactly one
 * non-null item. ToFlowableSubscriber requests every item and remembers the first, failing with
 * IllegalArgumentException when a second arrives. On completion it emits the remembered item, or
 * fails with NoSuchElementException if there was none. The done flag makes the first terminal
 * outcome final: later items and completions are dropped, and later errors go to RxErrors.report.
 */
package app.core;

import java.util.NoSuchElementException;

public final class SingleToFlowable<T> extends Single<T> implements FuseToFlowable<T> {
    public final Source2<T> source;

    public SingleToFlowable(Source2<T> source2, T t) {
        this.source = source2;
    }

    @Override
    public Source2<T> fuseToFlowable() {
        return new FlowableSingle<>(this.source, null, true);
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        this.source.subscribe(new ToFlowableSubscriber<>(singleObserver, null));
    }

    public static final class ToFlowableSubscriber<T> implements FlowableSubscriber<T>, Disposable {
        public final SingleObserver<? super T> downstream;
        public Subscription upstream;
        public T value;
        public boolean done;

        public ToFlowableSubscriber(SingleObserver<? super T> singleObserver, T t) {
            this.downstream = singleObserver;
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            if (SubscriptionUtils.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                // The downstream gets its Disposable before any request, so it can cancel before
                // the first item arrives.
                this.downstream.onSubscribe(this);
                // Unbounded demand is needed to see whether a second item follows the first.
                subscription.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void dispose() {
            this.upstream.cancel();
            // CANCELLED doubles as the disposed marker that isDisposed compares against.
            this.upstream = SubscriptionUtils.CANCELLED;
        }

        @Override
        public boolean isDisposed() {
            return this.upstream == SubscriptionUtils.CANCELLED;
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.upstream = SubscriptionUtils.CANCELLED;
                T t = this.value;
                this.value = null;
                if (t == null) {
                    t = null;
                }
                if (t != null) {
                    this.downstream.onSuccess(t);
                } else {
                    this.downstream.onError(new NoSuchElementException());
                }
            }
        }

        @Override
        public void onError(Throwable th) {
            if (this.done) {
                RxErrors.report(th);
                return;
            }
            this.done = true;
            this.upstream = SubscriptionUtils.CANCELLED;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                if (this.value != null) {
                    this.done = true;
                    this.upstream.cancel();
                    this.upstream = SubscriptionUtils.CANCELLED;
                    // Example: items 1 then 2 end here with this error, and the completion that
                    // follows is ignored because done is set.
                    this.downstream.onError(new IllegalArgumentException("Sequence contains more than one element!"));
                    return;
                }
                this.value = t;
            }
        }
    }
}
