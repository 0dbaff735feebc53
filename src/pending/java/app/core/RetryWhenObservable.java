/*
 * Resubscribes to a source after each failure, for as long as a handler-built stream allows it.
 * The handler receives a serialized subject of source errors and returns an observable. Each item
 * that observable emits calls drain, which resubscribes to the source. Its error or completion
 * disposes the source and ends the downstream with the same signal. Source items and completion go
 * to the downstream, while source errors go into the subject instead.
 */
package app.core;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

 public final class RetryWhenObservable<T> extends AbstractObservable
        <T, T> {

     public final Function2
             <? super Flow<Throwable>, ? extends ObservableSource<?>> handler;

    public RetryWhenObservable(ObservableSource<T> source,
                          Function2<? super Flow<Throwable>, ? extends ObservableSource<?>> handler) {
        super(source);
        this.handler = handler;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // the signaller the handler receives needs to be serialized
        ErrorSubject<Throwable> signaller = new BehaviorSubjectHolder<Throwable>();
        if (!(signaller instanceof SerializingSubject)) {
            signaller = new SerializingSubject<Throwable>(signaller);
        }
        ObservableSource<?> other;

        // A handler that throws or returns null fails the subscription. Fatal errors are rethrown;
        // otherwise the downstream gets onSubscribe with an empty disposable and then the error,
        // and the source is never subscribed.
        try {
            Object result = handler.apply(signaller);
            Objects.requireNonNull(result, "The handler returned a null ObservableSource");
            other = (ObservableSource<?>) result;
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);

            observer.onSubscribe(EmptyDisposable.INSTANCE);
            observer.onError(ex);
            return;
        }

        RetryWhenObserver<T> parent = new RetryWhenObserver<T>(observer, signaller, source);
        // The downstream receives the parent before the handler's observable is subscribed, so it
        // can dispose early. drain then makes the first source subscription.
        observer.onSubscribe(parent);

        other.subscribe(parent.innerObserver);

        parent.drain();
    }

    public static final class RetryWhenObserver<T> extends AtomicInteger implements Observer<T>, Disposable {

         public final Observer<? super T> downstream;

         public final ErrorSubject<Throwable> errorSignal;

         public final ObservableSource<T> source;

         public final RetryWhenObservable.RetryWhenObserver<T>.InnerObserver innerObserver;

         public final AtomicReference<Disposable> upstream;

         public final AtomicInteger wip;

         public final CompositeDisposable errors;

        /**
         * True while a source subscription is active; drain subscribes only when it is false.
         */
        public volatile boolean subscribing;

        public RetryWhenObserver(Observer<? super T> downstream, ErrorSubject<Throwable> errorSignal, ObservableSource<T> source) {
            this.downstream = downstream;
            this.errorSignal = errorSignal;
            this.source = source;
            this.wip = new AtomicInteger();
            this.errors = new CompositeDisposable();
            this.innerObserver = new RetryWhenObservable.RetryWhenObserver.InnerObserver();
            this.upstream = new AtomicReference<Disposable>();
        }

        @Override
        public void onSubscribe(Disposable d) {
            DisposableHelper.replace(upstream, d);
        }

        @Override
        public void onNext(T t) {
            ListUtils2.emitNext(downstream, t, this, errors);
        }

        @Override
        public void onError(Throwable e) {
            // subscribing is cleared before the error is signalled, because the handler's
            // observable may call drain synchronously, and that drain must see false to
            // resubscribe.
            DisposableHelper.replace(this.upstream, null);
            subscribing = false;
            errorSignal.onNext(e);
        }

        @Override
        public void onComplete() {
            // Disposing the inner observer first stops further retry signals once the source has
            // completed.
            DisposableHelper.dispose(innerObserver);
            ListUtils2.emitComplete(downstream, this,
                    errors);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(upstream);
            DisposableHelper.dispose(innerObserver);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(upstream.get());
        }

        /**
         * wip serializes drain. A call made while the loop runs only increments wip, for example 0
         * to 1 on entry and then 1 to 2 from a nested call. The outer loop then decrements to 1,
         * runs again and exits at 0, so resubscription never recurses.
         */
        public void drain() {
            if (wip.getAndIncrement() != 0) {
                return;
            }

            do {
                if (isDisposed()) {
                    return;
                }
                if (!subscribing) {
                    subscribing = true;

                    source.subscribe(this);
                }
            } while (wip.decrementAndGet() != 0);
        }

        public final class InnerObserver extends AtomicReference<Disposable> implements Observer<Object> {

            @Override
            public void onSubscribe(Disposable d) {
                // setOnce keeps only the first subscription to the handler's observable.
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onNext(Object t) {
                RetryWhenObserver.this.drain();
            }

            @Override
            public void onError(Throwable e) {
                RetryWhenObserver<T> parent = RetryWhenObserver.this;
                // The current source subscription is disposed before the downstream terminates, so
                // no source signal follows the terminal one.
                DisposableHelper.dispose(parent.upstream);
                ListUtils2.emitError(parent.downstream, e, parent, parent.errors);
            }

            @Override
            public void onComplete() {
                RetryWhenObserver<T> parent = RetryWhenObserver.this;
                DisposableHelper.dispose(parent.upstream);
                ListUtils2.emitComplete(parent.downstream, parent, parent.errors);
            }
        }
    }
}
