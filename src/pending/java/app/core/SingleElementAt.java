/*
 * Emits the element at a zero-based index of a source as a Maybe: that value when the source
 * reaches the index, plain completion when it ends earlier, or the source's error. subscribeActual
 * wraps the observer in ElementAtSubscriber, which counts items and cancels the upstream as soon
 * as the target arrives. toFlowable builds a FlowableElementAt over the same source and index.
 */
package app.core;

public final class SingleElementAt<T> extends Maybe<T> implements FlowableConverter<T> {
  public final Source2<T> source;
  public final long index;

  public SingleElementAt(Source2<T> source2, long l) {
    source = source2;
    index = l;
  }

  @Override
  public Source2<T> toFlowable() {
    return new FlowableElementAt<>(source, index, null, false);
  }

  @Override
  public void subscribeActual(MaybeObserver<? super T> someObserver) {
    source.subscribe(new ElementAtSubscriber<T>(someObserver, index));
  }

  public static final class ElementAtSubscriber<T> implements FlowableSubscriber<T>, Disposable {

    public final MaybeObserver<? super T> downstream;

    public final long targetIndex;

    public Subscription subscription;

    public long count;

    public boolean done;

    public ElementAtSubscriber(MaybeObserver<? super T> actual, long index) {
      this.downstream = actual;
      this.targetIndex = index;
    }

    @Override
    public void onSubscribe(Subscription s) {
      if (SubscriptionUtils.validate(subscription, s)) {
        subscription = s;

        downstream.onSubscribe(this);

        // Requests everything at once, since every item before the target must arrive to be
        // counted.
        s.request(Long.MAX_VALUE);
      }
    }

    @Override
    public void onNext(T t) {
      if (done) {
        return;
      }

      long c = count;
      // e.g. index 2: items 0 and 1 only raise count, the third is delivered.
      if (c == targetIndex) {
        // done is set before cancelling, so any signal upstream still sends is ignored.
        done = true;
        subscription.cancel();
        subscription = SubscriptionUtils.CANCELLED;
        downstream.onSuccess(t);
        return;
      }

      count = c + 1;
    }

    @Override
    public void onError(Throwable t) {
      if (done) {
        // A late error cannot reach the finished observer, so it goes to RxErrors.report instead.
        RxErrors.report(t);
        return;
      }

      done = true;
      subscription = SubscriptionUtils.CANCELLED;
      downstream.onError(t);
    }

    @Override
    public void onComplete() {
      // Reaching completion without hitting the index means no element; the observer gets
      // onComplete with no value.
      subscription = SubscriptionUtils.CANCELLED;

      if (done) {
        return;
      }

      done = true;

      downstream.onComplete();
    }

    @Override
    public void dispose() {
      subscription.cancel();
      subscription = SubscriptionUtils.CANCELLED;
    }

    @Override
    public boolean isDisposed() {
      // Each terminal path and dispose store CANCELLED, so this is also true after success, error
      // or completion.
      return subscription == SubscriptionUtils.CANCELLED;
    }
  }
}
