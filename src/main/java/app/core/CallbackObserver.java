/*
 * Adapts four callbacks into an RxJava Observer that can also be disposed. The atomic reference
 * holds the upstream Disposable, set once in onSubscribe. Dispose and both terminal events swap it
 * for the DISPOSED marker, so after completion, error or disposal no further callbacks run.
 */
package app.core;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.Observer;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {
  public final Action onCompleteAction;
  
  public final Consumer<? super Throwable> onErrorAction;
  
  public final Consumer<? super T> onNextAction;
  
  public final Consumer<? super Disposable> onSubscribeAction;
  
  public CallbackObserver(Consumer<? super T> paramConsumer, Consumer<? super Throwable> paramConsumer1, Action paramAction, Consumer<? super Disposable> paramConsumer2) {
    this.onNextAction = paramConsumer;
    this.onErrorAction = paramConsumer1;
    this.onCompleteAction = paramAction;
    this.onSubscribeAction = paramConsumer2;
  }
  
  @Override
  public void dispose() {
    DisposableHelper.dispose(this);
  }
  
  @Override
  public boolean isDisposed() {
    return (get() == DisposableHelper.DISPOSED);
  }
  
  @Override
  public void onComplete() {
    if (!isDisposed()) {
      // Marks the observer terminated before running the action, so any later event finds
      // isDisposed true and is dropped.
      lazySet(DisposableHelper.DISPOSED);
      try {
        this.onCompleteAction.run();
      } catch (Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        // A failing callback has nowhere downstream to go after termination, so it goes to the
        // global RxJava error hook.
        RxJavaPlugins.onError(throwable);
      } 
    } 
  }
  
  @Override
  public void onError(Throwable paramThrowable) {
    if (!isDisposed()) {
      lazySet(DisposableHelper.DISPOSED);
      try {
        this.onErrorAction.accept(paramThrowable);
      } catch (Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        // Both the incoming error and the handler's own failure are kept together in one
        // exception.
        RxJavaPlugins.onError(new CompositeException(paramThrowable, throwable));
      } 
    } else {
      // Errors that arrive after termination or disposal still reach the global hook instead of
      // vanishing.
      RxJavaPlugins.onError(paramThrowable);
    } 
  }
  
  @Override
  public void onNext(T paramT) {
    if (!isDisposed())
      try {
        this.onNextAction.accept(paramT);
      } catch (Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        get().dispose();
        // A throwing onNext cancels upstream first, then routes the exception through onError,
        // which terminates this observer.
        onError(throwable);
      }  
  }
  
  @Override
  public void onSubscribe(Disposable paramDisposable) {
    // setOnce refuses a second Disposable, so only the first subscription runs the subscribe
    // callback.
    if (DisposableHelper.setOnce(this, paramDisposable))
      try {
        this.onSubscribeAction.accept(this);
      } catch (Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
        paramDisposable.dispose();
        onError(throwable);
      }  
  }
}
