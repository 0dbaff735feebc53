/*
 * Subscribes each incoming observer, wrapped in w56, to the inherited field a cast to ah4.
 */
package app.core;

import io.reactivex.Observable;

public final class sg4<T> extends u0 {
    public sg4(Observable<T> source) {
        super(source);
    }

    @Override
    public void subscribeActual(gj4<? super T> observer) {
        ((ah4) a).subscribe(new w56<>(observer));
    }
}
