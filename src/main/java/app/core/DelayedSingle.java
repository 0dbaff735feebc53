/*
 * Delays the result of a wrapped single source by a fixed time on a scheduler before handing it to
 * the subscriber. subscribeActual gives the subscriber one SequentialDisposable, then subscribes
 * the source with a DelayedObserver. That observer first stores the upstream disposable in the
 * serial and later swaps in the scheduled delivery task, so disposing the subscriber's handle
 * cancels whichever stage is current. Success is always delayed by time; an error waits that long
 * only when delayError is true, and otherwise still goes through the scheduler with zero delay.
 */
package app.core;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

import java.util.concurrent.TimeUnit;

public final class DelayedSingle<T> extends Single<T> {
    public final SingleSource<? extends T> source;
    public final long time;
    public final TimeUnit unit;
    public final Scheduler scheduler;
    public final boolean delayError;

    /**
     * Receives the source's signal and re-emits it from a scheduler task. Both outcomes share the
     * serial slot with the upstream disposable.
     */
    public final class DelayedObserver implements SingleObserver<T> {
        public final SingleObserver<? super T> downstream;
        public final SequentialDisposable serial;

        public final class ErrorTask implements Runnable {
            public final Throwable error;

            public ErrorTask(Throwable th) {
                this.error = th;
            }

            @Override
            public void run() {
                DelayedObserver.this.downstream.onError(this.error);
            }
        }

        public final class SuccessTask implements Runnable {
            public final T value;

            public SuccessTask(T t) {
                this.value = t;
            }

            @Override
            public void run() {
                DelayedObserver.this.downstream.onSuccess(this.value);
            }
        }

        public DelayedObserver(SequentialDisposable sequentialDisposable, SingleObserver<? super T> singleObserver) {
            this.serial = sequentialDisposable;
            this.downstream = singleObserver;
        }

        @Override
        public void onError(Throwable th) {
            // Example: with time 2 and delayError false, the error still goes through
            // scheduleDirect with delay 0, so it reaches the subscriber on a scheduler thread
            // rather than the caller's.
            SequentialDisposable sequentialDisposable = this.serial;
            DelayedSingle<T> delayedSingle = DelayedSingle.this;
            // errors are delayed only when delayError is set
            DisposableHelper.replace(sequentialDisposable, delayedSingle.scheduler.scheduleDirect(new ErrorTask(th), delayedSingle.delayError ? delayedSingle.time : 0, delayedSingle.unit));
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // replace does not dispose what it overwrites; if the serial is already disposed, the
            // incoming disposable is disposed at once.
            DisposableHelper.replace(this.serial, disposable);
        }

        @Override
        public void onSuccess(T t) {
            SequentialDisposable sequentialDisposable = this.serial;
            DelayedSingle<T> delayedSingle = DelayedSingle.this;
            // Swapping the task into the serial means a disposal during the delay cancels the
            // pending onSuccess instead of the finished upstream.
            DisposableHelper.replace(sequentialDisposable, delayedSingle.scheduler.scheduleDirect(new SuccessTask(t), delayedSingle.time, delayedSingle.unit));
        }
    }

    public DelayedSingle(SingleSource<? extends T> singleSource, long time, TimeUnit timeUnit, Scheduler scheduler, boolean delayError) {
        this.source = singleSource;
        this.time = time;
        this.unit = timeUnit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(SingleObserver<? super T> singleObserver) {
        SequentialDisposable sequentialDisposable = new SequentialDisposable();
        // onSubscribe runs before the source is subscribed, so the subscriber can dispose even
        // while the source is still subscribing.
        singleObserver.onSubscribe(sequentialDisposable);
        this.source.subscribe(new DelayedObserver(sequentialDisposable, singleObserver));
    }
}
