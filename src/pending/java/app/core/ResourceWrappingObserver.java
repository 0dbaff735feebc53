/*
 * Passes items straight to the downstream and also acts as a disposable holding two references:
 * the upstream subscription in upstreamDisposable, and a second resource in the object's own
 * AtomicReference. Completion or an error disposes both before the terminal signal is forwarded.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ResourceWrappingObserver<T> extends AtomicReference<DisposableResource> implements StreamObserver<T>, DisposableResource {
    public final StreamObserver<? super T> downstream;
    public final AtomicReference<DisposableResource> upstreamDisposable = new AtomicReference<>();

    public ResourceWrappingObserver(StreamObserver<? super T> downstream) {
        this.downstream = downstream;
    }

    public void dispose() {
        DisposalHelper.dispose(this.upstreamDisposable);
        DisposalHelper.dispose(this);
    }

    public boolean isDisposed() {
        // Only the upstream slot is checked, so the second resource does not affect the answer.
        return this.upstreamDisposable.get() == DisposalHelper.DISPOSED;
    }

    public void onComplete() {
        dispose();
        this.downstream.onComplete();
    }

    public void onError(Throwable error) {
        dispose();
        this.downstream.onError(error);
    }

    public void onNext(T value) {
        this.downstream.onNext(value);
    }

    public void onSubscribe(DisposableResource disposable) {
        // setOnce accepts just the first subscription. The downstream receives this object, so its
        // dispose reaches both references.
        if (DisposalHelper.setOnce(this.upstreamDisposable, disposable)) {
            this.downstream.onSubscribe(this);
        }
    }
}
