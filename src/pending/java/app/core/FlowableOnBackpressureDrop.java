/*
 * Reactive operator that never holds back its source: each subscriber is wrapped in a
 * DropSubscriber that asks upstream for Long.MAX_VALUE items. An item is forwarded only while the
 * downstream has outstanding requests; otherwise it goes to the operator itself, whose accept
 * discards it. The wrapper's own AtomicLong value is that outstanding-request count, raised by
 * request and lowered after each delivery.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public final class FlowableOnBackpressureDrop<T> extends AbstractOperator<T, T> implements Consumer<T> {

    public final Consumer<? super T> self;

    public FlowableOnBackpressureDrop(Source2<T> source) {
        super(source);
        this.self = this;
    }

    @Override
    public void accept(T t) {
        // dropped items are ignored
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new DropSubscriber<T>(s, self));
    }

    public static final class DropSubscriber<T> extends AtomicLong implements FlowableSubscriber<T>, Subscription {
        public final Subscriber<? super T> actual;
        public final Consumer<? super T> onDrop;

        public Subscription upstream;

        public boolean done;

        public DropSubscriber(Subscriber<? super T> actual, Consumer<? super T> onDrop) {
            this.actual = actual;
            this.onDrop = onDrop;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionUtils.validateSubscription(this.upstream, s)) {
                this.upstream = s;
                actual.onSubscribe(this);
                // Upstream is requested only after the downstream has received this subscription,
                // so requests made inside actual.onSubscribe are already counted when items start
                // to arrive.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }
            // Example: after request(2), two items are delivered and the third is dropped until
            // request is called again.
            if (get() != 0) {
                actual.onNext(t);
                RxJavaPlugins.produced(this, 1);
                return;
            }

            try {
                onDrop.accept(t);
            } catch (Throwable e) {
                RxJavaPlugins.throwIfFatal(e);
                cancel();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable t) {
            // A terminated stream cannot signal downstream twice, so late errors go to
            // RxErrors.onError instead.
            if (done) {
                RxErrors.onError(t);
                return;
            }
            done = true;

            actual.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;

            actual.onComplete();
        }

        @Override
        public void request(long n) {
            if (SubscriptionUtils.validateRequest(n)) {
                RxJavaPlugins.addRequested(this, n);
            }

        }

        @Override
        public void cancel() {
            upstream.cancel();
        }
    }
}
