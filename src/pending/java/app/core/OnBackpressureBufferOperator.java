/*
 * Flowable operator that requests everything from upstream and holds items in a queue until
 * downstream asks for them; the unbounded flag picks the queue type. When the queue refuses an
 * item, upstream is cancelled, the overflow action runs and the stream fails with
 * MissingBackpressureException. A counter used through getAndIncrement and addAndGet lets only one
 * caller drain at a time. In output-fused mode the subscriber skips draining and only signals
 * downstream, which then polls the queue itself.
 */
package app.core;

import io.reactivex.exceptions.MissingBackpressureException;

import java.util.concurrent.atomic.AtomicLong;

public final class OnBackpressureBufferOperator<T> extends AbstractOperator<T, T> {
    public final int capacity;
    public final boolean unbounded;
    public final Action onOverflow;
    public final boolean delayError;

    public OnBackpressureBufferOperator(FlowableSource<T> source, int capacity, boolean unbounded, boolean delayError, Action onOverflow) {
        super(source);
        this.capacity = capacity;
        this.unbounded = unbounded;
        this.delayError = delayError;
        this.onOverflow = onOverflow;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        source.subscribe(new BackpressureBufferSubscriber<>(s, capacity, unbounded, delayError, onOverflow));
    }

    public static final class BackpressureBufferSubscriber<T> extends QueueSubscriptionBase<T> implements FlowableSubscriber<T> {
        public final Subscriber<? super T> downstream;
        public final PlainQueue<T> queue;
        public final boolean delayError;
        public final Action onOverflow;
        public Subscription upstream;
        public volatile boolean cancelled;
        public volatile boolean done;
        public Throwable error;
        public boolean outputFused;

        /**
         * Outstanding downstream demand. When it is Long.MAX_VALUE, drain never decrements it.
         */
        public final AtomicLong requested = new AtomicLong();

        public BackpressureBufferSubscriber(Subscriber<? super T> actual, int bufferSize, boolean unbounded, boolean delayError, Action onOverflow) {
            this.downstream = actual;
            this.onOverflow = onOverflow;
            this.delayError = delayError;
            this.queue = unbounded ?
                    new GrowableQueue<>(bufferSize) :
                    new BoundedQueue<>(bufferSize);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // The upstream is stored and requested only when validateSubscription accepts it.
            if (SubscriptionUtils.validateSubscription(this.upstream, s)) {
                this.upstream = s;
                // Downstream gets this subscription before upstream is requested, so it can set up
                // fusion or request before items arrive.
                this.downstream.onSubscribe(this);
                // Requesting Long.MAX_VALUE takes everything from upstream, so the pace toward
                // downstream is set only by the queue and requested.
                s.request(Long.MAX_VALUE);
            }
        }

        @Override
        public void onNext(T t) {
            // A refused offer means overflow: upstream is cancelled first so no more items arrive,
            // then the exception goes through onError.
            if (!this.queue.offer(t)) {
                this.upstream.cancel();
                MissingBackpressureException ex = new MissingBackpressureException("Buffer is full");

                try {
                    this.onOverflow.run();
                } catch (Throwable overflowError) {
                    // throwIfFatal runs first, and if it returns, the overflow action's error
                    // becomes the cause of the exception.
                    FlowUtils.throwIfFatal(overflowError);
                    ex.initCause(overflowError);
                }

                this.onError(ex);
            } else {
                // In fused mode onNext(null) only tells downstream that data is ready; downstream
                // then takes items through poll.
                if (this.outputFused) {
                    this.downstream.onNext(null);
                } else {
                    this.drain();
                }

            }
        }

        @Override
        public void onError(Throwable t) {
            // error is written before the volatile done, so a drain that sees done also sees the
            // error.
            this.error = t;
            this.done = true;
            if (this.outputFused) {
                this.downstream.onError(t);
            } else {
                this.drain();
            }

        }

        @Override
        public void onComplete() {
            this.done = true;
            if (this.outputFused) {
                this.downstream.onComplete();
            } else {
                this.drain();
            }

        }

        @Override
        public void request(long n) {
            // Fused downstreams poll on their own, so their demand is not counted. Valid demand is
            // added to requested and starts a drain.
            if (!this.outputFused && SubscriptionUtils.validateRequest(n)) {
                FlowUtils.addRequested(this.requested, n);
                this.drain();
            }

        }

        @Override
        public void cancel() {
            if (!this.cancelled) {
                this.cancelled = true;
                this.upstream.cancel();
                // If no drain is running, the queue is cleared here. Otherwise the running drain
                // sees cancelled in checkTerminated and clears it.
                if (this.getAndIncrement() == 0) {
                    this.queue.clear();
                }

            }
        }

        public void drain() {
            // Only the caller that moves the counter from 0 drains; other callers just raise it,
            // and the loop repeats until those missed calls are accounted for.
            if (this.getAndIncrement() == 0) {
                PlainQueue<T> q = this.queue;
                Subscriber<? super T> a = this.downstream;
                int missed = 1;

                while (!this.checkTerminated(this.done, q.isEmpty(), a)) {
                    long r = this.requested.get();
                    long e;

                    // Emits until demand r is met or the queue is empty. done is read before poll,
                    // so an empty queue after done marks a real end.
                    for (e = 0L; e != r; e++) {
                        boolean d = this.done;
                        T v = q.poll();
                        boolean empty = v == null;
                        if (this.checkTerminated(d, empty, a)) {
                            return;
                        }

                        if (empty) {
                            break;
                        }

                        a.onNext(v);
                    }

                    // When demand is used up, a finished and empty stream still terminates without
                    // waiting for more requests.
                    if (e == r && this.checkTerminated(this.done, q.isEmpty(), a)) {
                        return;
                    }

                    // The emitted count is subtracted unless demand is unbounded. Example: with r
                    // at 5 and three items sent, requested drops by 3, to 2 plus any demand added
                    // in the meantime.
                    if (e != 0L && r != Long.MAX_VALUE) {
                        this.requested.addAndGet(-e);
                    }

                    // Subtracts the passes handled; a non-zero result means more calls arrived
                    // during this pass, so the loop runs again.
                    missed = this.addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }

        }

        /**
         * Cancellation always ends the stream and clears the queue. With delayError, a finished
         * stream ends only once the queue is empty, with the error if there is one. Without it, an
         * error ends the stream at once and drops queued items, while completion waits for an
         * empty queue.
         */
        public boolean checkTerminated(boolean d, boolean empty, Subscriber<? super T> a) {
            if (this.cancelled) {
                this.queue.clear();
                return true;
            } else {
                if (d) {
                    if (this.delayError) {
                        if (empty) {
                            Throwable e = this.error;
                            if (e != null) {
                                a.onError(e);
                            } else {
                                a.onComplete();
                            }

                            return true;
                        }
                    } else {
                        Throwable e = this.error;
                        if (e != null) {
                            this.queue.clear();
                            a.onError(e);
                            return true;
                        }

                        if (empty) {
                            a.onComplete();
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        @Override
        public int requestFusion(int mode) {
            // Only a mode containing bit 2 is accepted, and it is answered with 2; otherwise 0 is
            // returned and outputFused stays false.
            if ((mode & 2) != 0) {
                this.outputFused = true;
                return 2;
            } else {
                return 0;
            }
        }

        @Override
        public T poll() throws Exception {
            return this.queue.poll();
        }

        @Override
        public void clear() {
            this.queue.clear();
        }

        @Override
        public boolean isEmpty() {
            return this.queue.isEmpty();
        }
    }
}
