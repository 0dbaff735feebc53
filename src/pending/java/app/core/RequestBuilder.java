/*
 * Abstract request builder whose withParams returns a builder for chaining.
 */
package app.core;

public abstract class RequestBuilder {
    public abstract RequestBuilder withParams(RequestParams params);
}
