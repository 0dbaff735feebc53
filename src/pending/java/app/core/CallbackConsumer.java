package app.core;

public final class CallbackConsumer implements Consumer2 {
    public final int kind;
    public final OneArgFunction callback;

    public CallbackConsumer(OneArgFunction callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Both branches run the same checks and call, so kind has no effect here.
        switch (this.kind) {
            case 0:
                {
                    OneArgFunction callback = this.callback;
                    CallbackResult result = (CallbackResult) obj;
                    // A null callback or element throws before invoke. An element that is not a
                    // CallbackResult fails at the cast above.
                    NullChecks.requireParameter(callback, "$callback");
                    NullChecks.requireValue(result, "it");
                    callback.invoke(result);
                    return;
                }
            default:
                {
                    OneArgFunction callback = this.callback;
                    CallbackResult result = (CallbackResult) obj;
                    NullChecks.requireParameter(callback, "$callback");
                    NullChecks.requireValue(result, "it");
                    callback.invoke(result);
                    return;
                }
        }

    }
}
