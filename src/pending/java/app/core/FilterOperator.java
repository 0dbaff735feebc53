/*
 * Filter stage for a reactive stream: items that pass the predicate go downstream, and rejected
 * ones are dropped. subscribeActual picks a conditional subscriber when the downstream accepts
 * tryOnNext, so a downstream rejection is reported upstream as well; otherwise it uses a plain
 * one. In both, onNext requests one replacement item from upstream when tryOnNext returns false,
 * which keeps the requested count in step despite dropped items. With queue fusion, poll drains
 * the shared queue and skips items that fail the predicate.
 */
package app.core;

public final class FilterOperator<T> extends UpstreamFlowable<T, T>
{
    public final FilterPredicate<? super T> predicate;
    
    public FilterOperator(final FlowableSource<T> source, final FilterPredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }
    
    @Override
    public void subscribeActual(final DownstreamSubscriber<? super T> subscriber) {
        if (subscriber instanceof TryOnNextSubscriber) {
            this.source.subscribe(new FilterConditionalSubscriber<>((TryOnNextSubscriber<? super T>) subscriber, this.predicate));
        }
        else {
            this.source.subscribe(new FilterSubscriber<>(subscriber, this.predicate));
        }
    }
    
    public static final class FilterConditionalSubscriber<T> extends ConditionalFuseableSubscriber<T, T>
    {
        public final FilterPredicate<? super T> predicate;
        
        public FilterConditionalSubscriber(final TryOnNextSubscriber<? super T> downstream, final FilterPredicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }
        
        @Override
        public int requestFusion(final int mode) {
            // Fusion negotiation is delegated to the base class helper with the requested mode.
            return transitiveBoundaryFusion(mode);
        }
        
        @Override
        public T poll() throws Exception {
            // Returns the first queued item that passes the predicate, or null once the queue is
            // empty; an exception from the predicate escapes to the caller.
            final FusedQueue<T> queue = this.queue;
            final FilterPredicate<? super T> predicate = this.predicate;
            while (true) {
                final T item = queue.poll();
                if (item == null) {
                    return null;
                }
                if (predicate.test(item)) {
                    return item;
                }
                // In asynchronous fusion mode each dropped item is replaced by a new request.
                if (this.sourceMode == 2) {
                    queue.request(1L);
                }
            }
        }
        
        @Override
        public void onNext(final T t) {
            if (!this.tryOnNext(t)) {
                this.upstream.request(1L);
            }
        }
        
        @Override
        public boolean tryOnNext(final T t) {
            // After termination every item is refused, which makes onNext request another item.
            final boolean done = this.done;
            boolean b = false;
            if (done) {
                return false;
            }
            if (this.sourceMode != 0) {
                // With a fusion mode active, items come through poll, so the call is forwarded
                // with null and the predicate is not run here.
                return this.downstream.tryOnNext(null);
            }
            boolean b2;
            try {
                b2 = this.predicate.test(t);
            }
            catch (Throwable t2) {
                this.fail(t2);
                // Returning true after fail stops onNext from asking upstream for another item.
                return true;
            }
            if (b2) {
                // Returns the downstream's own answer, so an item it declines is counted as not
                // delivered.
                b = this.downstream.tryOnNext(t);
            }
            return b;
        }
    }
    
    public static final class FilterSubscriber<T> extends FuseableSubscriber<T, T> implements TryOnNextSubscriber<T>
    {
        public final FilterPredicate<? super T> predicate;
        
        public FilterSubscriber(final DownstreamSubscriber<? super T> downstream, final FilterPredicate<? super T> predicate) {
            super(downstream);
            this.predicate = predicate;
        }
        
        @Override
        public int requestFusion(final int mode) {
            return transitiveBoundaryFusion(mode);
        }
        
        @Override
        public T poll() throws Exception {
            final FusedQueue<T> queue = this.queue;
            final FilterPredicate<? super T> predicate = this.predicate;
            while (true) {
                final T item = queue.poll();
                if (item == null) {
                    return null;
                }
                if (predicate.test(item)) {
                    return item;
                }
                // In asynchronous fusion mode each dropped item is replaced by a new request.
                if (this.sourceMode == 2) {
                    queue.request(1L);
                }
            }
        }
        
        @Override
        public void onNext(final T t) {
            if (!this.tryOnNext(t)) {
                this.upstream.request(1L);
            }
        }
        
        @Override
        public boolean tryOnNext(final T t) {
            // Returns true only when an item was passed on, so a rejected item makes onNext
            // request one more.
            boolean b = false;
            if (this.done) {
                return false;
            }
            final int sourceMode = this.sourceMode;
            final DownstreamSubscriber<? super T> downstream = this.downstream;
            if (sourceMode != 0) {
                downstream.onNext(null);
                return true;
            }
            boolean b2;
            try {
                b2 = this.predicate.test(t);
            }
            catch (Throwable t2) {
                this.fail(t2);
                // Returning true after fail stops onNext from asking upstream for another item.
                return true;
            }
            if (b2) {
                downstream.onNext(t);
                b = true;
            }
            return b;
        }
    }
}
