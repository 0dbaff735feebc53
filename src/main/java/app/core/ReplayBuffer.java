/*
 * Keeps an append-only sequence of items and walks it in one of two ways: testing items until one
 * matches, or replaying stored reactive-stream signals to a subscriber. add fills the tail chunk
 * and links a new chunk once it is full. Both readers start at head and stop at the first null
 * slot, which marks the end of what was written.
 */
package app.core;

import io.reactivex.functions.Predicate;

import io.reactivex.internal.util.NotificationLite;
import org.reactivestreams.Subscriber;

// Stores items in linked chunks of four; slot 4 of each chunk points to the next chunk.
public class ReplayBuffer<T> {
    public final Object[] head;
    /**
     * Number of items already in the tail chunk, from 0 to 4.
     */
    public int hi;
    public Object[] tail;

    public ReplayBuffer(int i) {
        // One slot beyond i is kept for the link to the next chunk.
        this.head = new Object[(i + 1)];
        this.tail = this.head;
    }

    public void add(T t) {
        int count = this.hi;
        // A full tail gets a new five-slot chunk linked after it, and filling restarts at slot 0.
        // For example, the fifth add lands in slot 0 of the second chunk.
        if (count == 4) {
            Object[] chunk = new Object[5];
            this.tail[4] = chunk;
            this.tail = chunk;
            count = 0;
        }
        this.tail[count] = t;
        this.hi = count + 1;
    }

    public void forEachUntil(ItemTest<? super T> itemTest) {
        Object[] chunk = this.head;
        while (chunk != null) {
            for (int i = 0; i < 4; i++) {
                Object item = chunk[i];
                // A null slot means nothing was written beyond it, and the link of a partly filled
                // chunk is still null, so the walk ends there.
                if (item == null) {
                    break;
                }
                if (itemTest.test((T) item)) {
                    return;
                }
            }
            chunk = (Object[]) chunk[4];
        }
    }

    public <U> boolean replayTo(Subscriber<? super U> subscriber) {
        Object[] chunk = this.head;
        while (chunk != null) {
            for (int i = 0; i < 4; i++) {
                Object item = chunk[i];
                if (item == null) {
                    break;
                }
                // Completion and error are terminal: delivering either returns true and stops the
                // replay. Subscriptions and ordinary values let the walk continue.
                int terminal = 1;
                if (item == NotificationLite.COMPLETE) {
                    subscriber.onComplete();
                } else if (NotificationLite.isError(item)) {
                    subscriber.onError(NotificationLite.getError(item));
                } else {
                    if (NotificationLite.isSubscription(item)) {
                        subscriber.onSubscribe(NotificationLite.getSubscription(item));
                    } else {
                        subscriber.onNext((U) item);
                    }
                    terminal = 0;
                }
                if (terminal != 0) {
                    return true;
                }
            }
            chunk = (Object[]) chunk[4];
        }
        // false means the buffer ran out without reaching a terminal signal.
        return false;
    }

    public interface ItemTest<T> extends Predicate<T> {
        @Override
        boolean test(T t);
    }
}
