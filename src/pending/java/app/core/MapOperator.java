/*
 * Applies mapper to every item coming from source and passes the result downstream.
 * subscribeActual wraps a ConditionalSubscriber in ConditionalMapSubscriber, which keeps tryOnNext
 * available, and wraps any other subscriber in MapSubscriber. When the upstream queue is fused
 * (sourceMode not 0), onNext forwards null as a signal and the real items are mapped lazily in
 * poll. Otherwise each item is mapped eagerly in onNext. A null mapper result becomes a
 * NullPointerException, which onNext routes to fail and poll throws to its caller.
 */
package app.core;

import java.util.Objects;

public final class MapOperator<T, U> extends AbstractOperator<T, U> {
    public final Mapper<? super T, ? extends U> mapper;

    public MapOperator(Source2<T> source2, Mapper<? super T, ? extends U> function) {
        super(source2);
        this.mapper = function;
    }

    @Override
    public void subscribeActual(Subscriber<? super U> subscriber) {
        if (subscriber instanceof ConditionalSubscriber) {
            this.source.subscribe(new ConditionalMapSubscriber((ConditionalSubscriber) subscriber, this.mapper));
        } else {
            this.source.subscribe(new MapSubscriber(subscriber, this.mapper));
        }
    }

    public static final class MapSubscriber<T, U> extends SubscriberBase<T, U> {
        public final Mapper<? super T, ? extends U> mapper;

        /**
         * Passes the requested mode to transitiveBoundaryFusion unchanged, as the conditional
         * variant does.
         */
        @Override
        public int requestFusion(int i) {
            return transitiveBoundaryFusion(i);
        }

        public MapSubscriber(Subscriber<? super U> subscriber, Mapper<? super T, ? extends U> function) {
            super(subscriber);
            this.mapper = function;
        }

        @Override
        public void onNext(T t) {
            // Items that arrive after done are dropped silently.
            if (!this.done) {
                // In fused mode the item is not mapped here. The null tells downstream to pull
                // mapped values through poll.
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                    return;
                }
                U mapped;
                try {
                    mapped = Objects.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                } catch (Throwable th) {
                    fail(th);
                    return;
                }
                this.downstream.onNext(mapped);
            }
        }

        @Override
        public U poll() throws Exception {
            T poll = this.queue.poll();
            // An empty queue returns null without calling the mapper. Exceptions from the mapper
            // propagate to the caller.
            if (poll != null) {
                return (U) Objects.requireNonNull(this.mapper.apply(poll), "The mapper function returned a null value.");
            }
            return null;
        }
    }

    public static final class ConditionalMapSubscriber<T, U> extends ConditionalSubscriberBase<T, U> {
        public final Mapper<? super T, ? extends U> mapper;

        @Override
        public int requestFusion(int i) {
            return transitiveBoundaryFusion(i);
        }

        public ConditionalMapSubscriber(ConditionalSubscriber<? super U> conditionalSubscriber, Mapper<? super T, ? extends U> function) {
            super(conditionalSubscriber);
            this.mapper = function;
        }

        @Override
        public boolean tryOnNext(T t) {
            // Returns false once done and true after a mapper failure. Otherwise it returns what
            // downstream tryOnNext reports for the mapped value.
            if (this.done) {
                return false;
            }
            U mapped;
            try {
                mapped = Objects.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
            } catch (Throwable th) {
                fail(th);
                return true;
            }
            return this.downstream.tryOnNext(mapped);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                if (this.sourceMode != 0) {
                    this.downstream.onNext(null);
                    return;
                }
                U mapped;
                try {
                    mapped = Objects.requireNonNull(this.mapper.apply(t), "The mapper function returned a null value.");
                } catch (Throwable th) {
                    fail(th);
                    return;
                }
                this.downstream.onNext(mapped);
            }
        }

        @Override
        public U poll() throws Exception {
            T poll = this.queue.poll();
            if (poll != null) {
                return (U) Objects.requireNonNull(this.mapper.apply(poll), "The mapper function returned a null value.");
            }
            return null;
        }
    }
}
