package app.core;

import android.os.Handler;

/**
 * A {@link ValueProvider2} backed by a provider that may still be the empty placeholder;
 * handlers subscribed meanwhile are chained for later.
 *
 * @param <T> The type of the provided value.
 */
public class CachedSupplier<T> implements ValueProvider2<T>, ValueSource<T> {
    public static final int INITIAL_STATE = 0;
    public volatile ValueProvider2<T> source;
    public ValueSource.Handler<T> consumer;

    public CachedSupplier(ValueSource.Handler<T> consumer, ValueProvider2<T> initial) {
        this.consumer = consumer;
        this.source = initial;
    }

    @Override
    public T get() {
        return source.get();
    }

    @Override
    public void subscribe(ValueSource.Handler<T> listener) {
        ValueProvider2<T> receiver = source;
        if (receiver != EmptyValueProvider.INSTANCE) {
            listener.handle(receiver);
            return;
        }
        ValueProvider2<T> ready = null;
        synchronized (this) {
            receiver = source;
            if (receiver != EmptyValueProvider.INSTANCE) {
                ready = receiver;
            } else {
                consumer = new DispatchListener(consumer, listener, 3);
            }
        }
        if (ready != null) {
            listener.handle(ready);
        }
    }
}
