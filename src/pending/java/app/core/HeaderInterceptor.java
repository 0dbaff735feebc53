/*
 * Wraps each outgoing call so that, when it starts, the extra headers given at construction are
 * merged into the call's own headers before the start is passed on to the wrapped call.
 */
package app.core;

public final class HeaderInterceptor
implements CallInterceptor {
    public final Headers headers;

    public HeaderInterceptor(Headers extraHeaders) {
        Checks.checkNotNull(extraHeaders, "extraHeaders");
        this.headers = extraHeaders;
    }

    @Override
    public <ReqT, RespT> OutgoingCall<ReqT, RespT> interceptCall(MethodInfo<ReqT, RespT> method, io.grpc.b callOptions, CallChannel next) {
        return new HeaderForwardingCall<>(next.newCall(method, callOptions));
    }

    public final class HeaderForwardingCall<ReqT, RespT>
    extends ForwardingCalls.Simple<ReqT, RespT> {
        public HeaderForwardingCall(OutgoingCall<ReqT, RespT> call) {
            super(call);
        }

        @Override
        public void start(OutgoingCall.Listener<RespT> responseListener, Headers headers) {
            // The merge runs on each start, into the headers object the caller passed in.
            headers.merge(HeaderInterceptor.this.headers);
            this.delegate().start(responseListener, headers);
        }
    }
}
