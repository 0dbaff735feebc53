/*
 * Turns a MaybeSource into a Single that answers whether it produced no value: completion gives
 * true, a value gives false, and an error passes through. Each subscription wraps the downstream
 * observer in a new IsEmptyObserver, which is also the Disposable the downstream receives.
 */
package app.core;

public final class SingleIsEmpty<T> extends Single<Boolean> implements ToObservableSource<Boolean> {
    public final MaybeSource<T> source;
    
    public static final class IsEmptyObserver<T> implements MaybeObserver<T>, Disposable {
        public final SingleObserver<? super Boolean> downstream;
        public Disposable upstream;
        
        public IsEmptyObserver( SingleObserver<? super Boolean> downstream) {
            this.downstream = downstream;
        }
        
        @Override
        public void dispose() {
            upstream.dispose();
            upstream = DisposableHelper.DISPOSED;
        }
        
        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
        
        @Override
        public void onComplete() {
            // Each terminal signal first replaces upstream with DISPOSED, dropping the held
            // reference before downstream is signalled.
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(true);
        }
        
        @Override
        public void onError( Throwable e) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onError(e);
        }
        
        @Override
        public void onSubscribe( Disposable d) {
            // Only when DisposableHelper.validate accepts d is it stored and this observer passed
            // downstream; a rejected d is not stored.
            if (DisposableHelper.validate(upstream, d)) {
                upstream = d;
                
                downstream.onSubscribe(this);
            }
        }
        
        @Override
        public void onSuccess( T value) {
            upstream = DisposableHelper.DISPOSED;
            downstream.onSuccess(false);
        }
    }
    
    public SingleIsEmpty( MaybeSource<T> source) {
        this.source = source;
    }
    
    @Override
    public void subscribeActual( SingleObserver<? super Boolean> observer) {
        source.subscribe(new IsEmptyObserver<T>(observer));
    }
    
    @Override
    public Observable<Boolean> toObservable() {
        return new SingleToObservable<>(this);
    }
}
