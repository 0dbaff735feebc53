/*
 * subscribeActual wires a serialized processor that receives upstream errors, the companion
 * publisher the handler builds from it, and an arbiter holding the source that listens to that
 * companion. RetryErrorSubscriber sends errors to the processor instead of downstream, while
 * completion cancels the companion and completes downstream.
 */
package app.core;

import java.util.Objects;

/**
 * Retries the upstream based on a handler that is fed with the upstream's errors.
 *
 * @param <T> the value type
 */
public final class RetryWhenOperator<T> extends AbstractOperator<T, T> {

    public final Function2<? super Source2<Throwable>, ? extends SourcePublisher<?>> handler;

    public RetryWhenOperator(Source2<T> source, Function2<? super Source2<Throwable>, ? extends SourcePublisher<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> t) {
        SerializedSubscriber<T> s = new SerializedSubscriber<>(t);

        // Buffer capacity 8; the wrapper serializes the onNext calls coming from
        // RetryErrorSubscriber.onError.
        ErrorProcessor<Throwable> processor = new BufferedProcessor<Throwable>(8);
        if (!(processor instanceof SerializedProcessor)) {
            processor = new SerializedProcessor<>(processor);
        }

        SourcePublisher<?> other;

        try {
            other = (SourcePublisher<?>) Objects.requireNonNull(((Function2) handler).apply(processor), "handler returned a null Publisher");
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            t.onSubscribe(EmptySubscription.INSTANCE);
            t.onError(ex);
            return;
        }

        SubscriptionArbiter arbiter = new SubscriptionArbiter<T>(source);

        RetryErrorSubscriber<T> parent = new RetryErrorSubscriber<T>(s, processor, arbiter);
        // Linked before the companion is subscribed, so signals reaching the arbiter find the
        // parent.
        arbiter.subscriber = parent;

        t.onSubscribe(parent);

        other.subscribe(arbiter);

        // The same call the companion makes per emission, so the first attempt does not wait for
        // the handler.
        arbiter.onNext(0);
    }

    public static final class RetryErrorSubscriber<T> extends WhenSubscriber<T, Throwable> {

        public RetryErrorSubscriber(Subscriber<? super T> child, ErrorProcessor<Throwable> processor, Subscription subscription) {
            super(child, processor, subscription);
        }

        @Override
        public void onComplete() {
            receiver.cancel();
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            setSubscription(EmptySubscription.INSTANCE);

            long count = producedCount;
            if (count != 0L) {
                producedCount = 0L;
                produced(count);
            }

            // One companion item is requested before the error is published, so a handler reacting
            // at once has demand to emit.
            receiver.request(1L);

            processor.onNext(t);
        }
    }
}
