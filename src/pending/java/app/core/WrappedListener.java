/*
 * BaseListener subtype that holds the ApiClient.Listener given at construction as its delegate.
 */
package app.core;

public final class WrappedListener extends BaseListener {

	public final ApiClient.Listener delegate;

	public WrappedListener(ApiClient.Listener delegate) {
		this.delegate = delegate;
	}

}
