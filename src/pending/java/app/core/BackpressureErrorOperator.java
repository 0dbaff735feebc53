/*
 * Flowable operator that takes every item upstream offers but forwards one only while downstream
 * has an outstanding request. When an item arrives with nothing requested, it cancels upstream and
 * ends downstream with MissingBackpressureException. The inner subscriber is both the AtomicLong
 * request counter and the Subscription handed downstream.
 */
package app.core;

import io.reactivex.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;

public final class BackpressureErrorOperator<T>
extends AbstractOperator<T, T> {

    public BackpressureErrorOperator(Source2<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        this.source.subscribe(new BackpressureErrorSubscriber<>(s));
    }

    public static final class BackpressureErrorSubscriber<T>
    extends AtomicLong implements FlowableSubscriber<T>, Subscription {

        public final Subscriber<? super T> downstream;

        public Subscription upstream;

        public boolean done;

        public BackpressureErrorSubscriber(Subscriber<? super T> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Subscription d) {
            // Downstream gets this subscription before Long.MAX_VALUE is requested upstream, so it
            // can request before the first item arrives.
            if (SubscriptionUtils.validate(this.upstream, d)) {
                this.upstream = d;
                this.downstream.onSubscribe(this);
                d.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionUtils.validateRequest(n)) {
                // Requests add to this counter; e.g. request(2) lets two items through and brings
                // it back to 0.
                RequestCounter.add(this, n);
            }
        }

        @Override
        public void cancel() {
            upstream.cancel();
        }

        @Override
        public void onNext(T t) {
            if (this.done) {
                return;
            }
            // Continuing that example, a third item finds 0, cancels upstream and ends the stream
            // with an error.
            if (get() != 0) {
                downstream.onNext(t);
                RequestCounter.produced(this, 1);
            } else {
                upstream.cancel();
                onError(new MissingBackpressureException("could not emit value due to lack of requests"));
            }
        }

        @Override
        public void onError(Throwable t) {
            // After a terminal signal, further errors go to RxErrors.onError so downstream sees
            // only one.
            if (done) {
                RxErrors.onError(t);
                return;
            }
            done = true;
            this.downstream.onError(t);
        }

        @Override
        public void onComplete() {
            // A completion after an error or earlier completion is dropped.
            if (done) {
                return;
            }
            done = true;
            this.downstream.onComplete();
        }
    }
}
