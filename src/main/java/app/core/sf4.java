package app.core;

/**
 * Turns a downstream observer into the observer to subscribe upstream; may throw.
 */
public interface sf4<Downstream, Upstream> {
    gj4<? super Upstream> a(gj4<? super Downstream> downstream) throws Exception;
}
