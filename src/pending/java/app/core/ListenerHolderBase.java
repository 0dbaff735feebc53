/*
 * Abstract base that keeps a single final ListenerWrapper.Key for listener type L, set through the
 * constructor.
 */
package app.core;

public abstract class ListenerHolderBase<A extends com.google.android.gms.common.api.a.b, L> {

	public final ListenerWrapper.Key<L> listenerHolder;

	public ListenerHolderBase(final ListenerWrapper.Key<L> listenerHolder) {
		this.listenerHolder = listenerHolder;
	}
}
