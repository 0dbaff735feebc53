package app.core;

/**
 * Emits one fixed value. call() returns it without subscribing.
 */
public final class JustObservable<T> extends Observable<T> implements ObservableSource2<T> {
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
    ScalarObservables.ScalarDisposable<T> disposable = new ScalarObservables.ScalarDisposable(paramObserver, this.value);
    // onSubscribe comes before run, so the observer holds the disposable before the value arrives.
    paramObserver.onSubscribe(disposable);
    disposable.run();
  }
}
