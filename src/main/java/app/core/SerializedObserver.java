/*
 * Delivers onNext, onError and onComplete from possibly several threads to one downstream
 * Observer, one at a time. A thread that finds emitting false under the lock becomes the emitter
 * and calls downstream outside the lock. Threads that find it true queue their signal in a
 * ReplayBuffer instead. After its own onNext, the emitter replays whatever was queued. dispose and
 * isDisposed go to the upstream Disposable stored by onSubscribe, so they must only be called
 * after onSubscribe.
 */
package app.core;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.Observer;

public final class SerializedObserver<T> implements Observer<T>, Disposable {
    public final Observer<? super T> downstream;
    public Disposable upstream;
    /**
     * Volatile so the unlocked check at the top of each method sees a terminal state that another
     * thread set under the lock.
     */
    public volatile boolean done;
    public boolean emitting;
    /**
     * Created lazily with capacity 4 at the first contention, and set back to null each time the
     * emitter takes it for replay.
     */
    public ReplayBuffer<Object> queue;

    public SerializedObserver(Observer<? super T> downstream) {
        this.downstream = downstream;
    }

    @Override
    public void dispose() {
        this.upstream.dispose();
    }

    @Override
    public boolean isDisposed() {
        return this.upstream.isDisposed();
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // Another thread is emitting, so completion is queued for that thread to replay rather
            // than delivered alongside it.
            if (this.emitting) {
                ReplayBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new ReplayBuffer<>(4);
                    this.queue = q;
                }
                q.add(NotificationLite.COMPLETE);
                return;
            }
            // Setting both flags makes later signals drop out on the done check, and no replay
            // loop starts.
            this.done = true;
            this.emitting = true;
        }
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A terminal signal after done goes to RxJavaPlugins, never to downstream.
        if (this.done) {
            RxJavaPlugins.onError(t);
            return;
        }
        boolean isError = false;
        synchronized (this) {
            if (this.done) {
                isError = true;
            } else if (this.emitting) {
                // Marking done here makes further onNext calls drop at once, even before the
                // queued error is replayed.
                this.done = true;
                ReplayBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new ReplayBuffer<>(4);
                    this.queue = q;
                }
                Object nl = NotificationLite.error(t);
                // the error takes the first slot so it is delivered before anything still queued
                q.head[0] = nl;
                return;
            } else {
                this.done = true;
                this.emitting = true;
            }
        }
        if (isError) {
            RxJavaPlugins.onError(t);
        } else {
            this.downstream.onError(t);
        }
    }

    @Override
    public void onNext(T t) {
        if (this.done) {
            return;
        }
        if (t == null) {
            // For a null item, upstream is disposed first, and the error then goes through onError
            // so it is serialized like any other error.
            this.upstream.dispose();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                ReplayBuffer<Object> q = this.queue;
                if (q == null) {
                    q = new ReplayBuffer<>(4);
                    this.queue = q;
                }
                q.add(t);
                return;
            }
            // This thread now owns emission. downstream.onNext runs outside the lock, so other
            // threads keep queueing instead of blocking.
            this.emitting = true;
        }
        this.downstream.onNext(t);
        // Takes the whole queue under the lock, replays it outside the lock, and repeats. emitting
        // is cleared only while the queue is seen empty under the lock, so a concurrent caller
        // either queues before that check or becomes the emitter itself.
        while (true) {
            ReplayBuffer<Object> q2 = null;
            synchronized (this) {
                q2 = this.queue;
                if (q2 == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            boolean isT = false;
            Object[] buf = q2.head;
            while (true) {
                if (buf == null) {
                    break;
                }
                for (int i = 0; i < 4; i++) {
                    Object o = buf[i];
                    if (o == null) {
                        // A null slot ends the filled entries of this array.
                        break;
                    }
                    Observer<? super T> observer = this.downstream;
                    // NotificationLite.accept delivers the entry and returns true for a complete
                    // or error notification. Replay then stops for good, and emitting stays true,
                    // so nothing more reaches downstream.
                    if (NotificationLite.accept(o, observer)) {
                        isT = true;
                        break;
                    }
                }
                if (isT) {
                    break;
                }
                // Slot 4 of each array links to the next array, and null ends the chain. For
                // example, six queued items fill slots 0 to 3 of the head array and slots 0 to 1
                // of the linked one.
                buf = (Object[]) buf[4];
            }
            if (isT) {
                break;
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // DisposableHelper.validate rejects a second subscription, disposing the new Disposable,
        // so upstream is set at most once.
        if (DisposableHelper.validate(this.upstream, d)) {
            this.upstream = d;
            this.downstream.onSubscribe(this);
        }
    }
}
