/*
 * Hook that examines each outgoing request and maps the response's request info.
 */
package app.core;

public interface RequestInterceptor {
    InterceptResult interceptRequest(OutgoingRequest request);

    RequestInfo interceptResponse(RequestInfo request);
}
