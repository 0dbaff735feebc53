/*
 * Presents one Subscription to a downstream while the upstream Subscription behind it can be
 * swapped, carrying outstanding demand over to each new upstream. The inherited AtomicInteger is a
 * work-in-progress counter. A caller that moves it from 0 to 1 updates requested and upstream
 * directly. Callers that lose that race park their request, produced count or subscription in the
 * pending atomics, and the current owner replays them in drain. Once requested reaches
 * Long.MAX_VALUE, done is set and later request and produced calls are ignored.
 */
package app.core;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import org.reactivestreams.Subscription;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class SubscriptionArbiter extends AtomicInteger implements Subscription {
    /**
     * Holds the latest subscription handed over while another thread held the counter; drain takes
     * it with getAndSet(null).
     */
    public final AtomicReference<Subscription> pendingSubscription;
    public final AtomicLong pendingRequests;
    public final AtomicLong pendingProduced;
    public final boolean cancelPrevious;
    /**
     * upstream and requested are plain fields, read and written only by the thread holding the
     * counter.
     */
    public Subscription upstream;
    public long requested;
    public volatile boolean cancelled;
    public boolean done;

    public SubscriptionArbiter(boolean cancelUpstream) {
        this.cancelPrevious = cancelUpstream;
        this.pendingSubscription = new AtomicReference<>();
        this.pendingRequests = new AtomicLong();
        this.pendingProduced = new AtomicLong();
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            if (this.done) {
                return;
            }

            // Winning the 0 to 1 transition gives exclusive access. For example, requested 10 plus
            // n 5 becomes 15, and addCap stops the sum at Long.MAX_VALUE.
            if (this.get() == 0 && this.compareAndSet(0, 1)) {
                long r = this.requested;
                if (r != Long.MAX_VALUE) {
                    r = BackpressureHelper.addCap(r, n);
                    this.requested = r;
                    if (r == Long.MAX_VALUE) {
                        this.done = true;
                    }
                }

                Subscription a = this.upstream;
                // A nonzero result means other calls queued work meanwhile, so that work is
                // drained before n is forwarded to the upstream captured under the counter.
                if (this.decrementAndGet() != 0) {
                    this.drain();
                }

                if (a != null) {
                    a.request(n);
                }

                return;
            }

            BackpressureHelper.add(this.pendingRequests, n);
            this.tryDrain();
        }

    }

    @Override
    public void cancel() {
        if (!this.cancelled) {
            this.cancelled = true;
            this.tryDrain();
        }

    }

    final void tryDrain() {
        if (this.getAndIncrement() == 0) {
            this.drain();
        }

    }

    /**
     * Each pass takes all pending values atomically, and subtracting missed repeats the loop until
     * no new work arrived. Upstream demand is summed into r and requested once after the loop,
     * outside the serialized section.
     */
    final void drain() {
        int missed = 1;
        Subscription a = null;
        long r = 0L;

        do {
            Subscription ps = this.pendingSubscription.get();
            if (ps != null) {
                ps = this.pendingSubscription.getAndSet(null);
            }

            long pr = this.pendingRequests.get();
            if (pr != 0L) {
                pr = this.pendingRequests.getAndSet(0L);
            }

            long pp = this.pendingProduced.get();
            if (pp != 0L) {
                pp = this.pendingProduced.getAndSet(0L);
            }

            Subscription a2 = this.upstream;
            // After cancel, both the current and any pending subscription are cancelled and
            // upstream is cleared.
            if (this.cancelled) {
                if (a2 != null) {
                    a2.cancel();
                    this.upstream = null;
                }

                if (ps != null) {
                    ps.cancel();
                }
            } else {
                long ra = this.requested;
                if (ra != Long.MAX_VALUE) {
                    // Example: requested 5, 3 pending requests and 2 pending produced gives 6.
                    // Requested 1 with 3 produced gives -2, which is reported and clamped to 0.
                    ra = BackpressureHelper.addCap(ra, pr);
                    if (ra != Long.MAX_VALUE) {
                        ra -= pp;
                        if (ra < 0L) {
                            SubscriptionHelper.reportMoreProduced(ra);
                            ra = 0L;
                        }
                    }

                    this.requested = ra;
                }

                if (ps != null) {
                    if (a2 != null && this.cancelPrevious) {
                        a2.cancel();
                    }

                    // A newly installed subscription is asked for all outstanding demand ra, not
                    // only the newly added pr.
                    this.upstream = ps;
                    if (ra != 0L) {
                        a = ps;
                        r = BackpressureHelper.addCap(r, ra);
                    }
                } else if (a2 != null && pr != 0L) {
                    a = a2;
                    r = BackpressureHelper.addCap(r, pr);
                }
            }

            missed = this.addAndGet(-missed);
        } while (missed != 0);

        if (r != 0L) {
            a.request(r);
        }

    }

    public final void produced(long n) {
        if (!this.done) {
            // Uses the same fast path as request: requested 10 minus n 4 leaves 6, and an
            // unbounded Long.MAX_VALUE demand is never decremented.
            if (this.get() == 0 && this.compareAndSet(0, 1)) {
                long r = this.requested;
                if (r != Long.MAX_VALUE) {
                    long u = r - n;
                    if (u < 0L) {
                        SubscriptionHelper.reportMoreProduced(u);
                        u = 0L;
                    }

                    this.requested = u;
                }

                if (this.decrementAndGet() == 0) {
                    return;
                }

                this.drain();
            } else {
                BackpressureHelper.add(this.pendingProduced, n);
                this.tryDrain();
            }

        }
    }

    public final void setSubscription(Subscription s) {
        if (this.cancelled) {
            s.cancel();
        } else {
            Objects.requireNonNull(s, "s is null");
            if (this.get() == 0 && this.compareAndSet(0, 1)) {
                Subscription a = this.upstream;
                if (a != null && this.cancelPrevious) {
                    a.cancel();
                }

                this.upstream = s;
                long r = this.requested;
                if (this.decrementAndGet() != 0) {
                    this.drain();
                }

                if (r != 0L) {
                    s.request(r);
                }
            } else {
                // An earlier pending subscription that drain has not yet taken is replaced here
                // and, when cancelPrevious is set, cancelled.
                Subscription next = this.pendingSubscription.getAndSet(s);
                if (next != null && this.cancelPrevious) {
                    next.cancel();
                }

                this.tryDrain();
            }
        }

    }
}
