/*
 * Singleton consumer that signals unbounded demand by requesting Long.MAX_VALUE from each
 * Subscription it receives.
 */
package app.core;

import io.reactivex.functions.Consumer;
import org.reactivestreams.Subscription;

public enum RequestAllConsumer implements Consumer<Subscription> {
    INSTANCE;

    @Override
    public void accept(Subscription subscription) throws Exception {
        subscription.request(Long.MAX_VALUE);
    }
}
