/*
 * Declares a factory that builds a RequestInterceptor from a Request2.
 */
package app.core;

public interface SourceFactory {
    RequestInterceptor create(Request2 request);
}
