/*
 * An RxJava Observable that emits one fixed value and then completes. As a ScalarCallable,
 * operators can read the value through call() without subscribing.
 */
package app.core;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.fuseable.ScalarCallable;
import io.reactivex.internal.operators.observable.ObservableScalarXMap;

public final class JustObservable<T> extends Observable<T> implements ScalarCallable<T> {
  public final T value;
  
  public JustObservable(T paramT) {
    this.value = paramT;
  }
  
  @Override
  public T call() {
    return this.value;
  }
  
  @Override
  public void subscribeActual(Observer<? super T> paramObserver) {
    ObservableScalarXMap.ScalarDisposable<T> disposable = new ObservableScalarXMap.ScalarDisposable(paramObserver, this.value);
    paramObserver.onSubscribe(disposable);
    // Runs after onSubscribe, so the observer can dispose before the value is emitted.
    disposable.run();
  }
}
