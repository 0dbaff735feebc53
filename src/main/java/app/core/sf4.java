/*
 * Maps a downstream RxJava Observer to one that accepts upstream items; the mapping may throw.
 */
package app.core;

import io.reactivex.Observer;

public interface sf4<Downstream, Upstream> {
    Observer<? super Upstream> a(Observer<? super Downstream> downstream) throws Exception;
}
