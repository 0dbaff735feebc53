/*
 * Keeps the latest onNext value; onError drops it, records the error and counts down.
 */
package app.core;

public final class ValueSubscriber<T> extends BaseSubscriber<T> {

	@Override
	public void onError(Throwable e) {
		value = null;
		this.error = e;
		countDown();
	}

	@Override
	public void onNext(T t) {
		value = t;
	}

}
