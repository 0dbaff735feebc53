/*
 * Consumer that casts each received object to CallbackResult and passes it to the wrapped Kotlin
 * function. The kind field selects a switch branch, but both branches run the same steps, so every
 * kind value behaves alike. Before the call, the callback and the value go to NullChecks under the
 * labels "$callback" and "it".
 */
package app.core;

import kotlin.jvm.functions.Function1;

public final class CallbackConsumer implements Consumer2 {
    public final int kind;
    public final Function1 callback;

    public CallbackConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    Function1 callback = this.callback;
                    // A non-null object of another type fails this cast with ClassCastException
                    // before the callback runs.
                    CallbackResult result = (CallbackResult) obj;
                    NullChecks.requireParameter(callback, "$callback");
                    NullChecks.requireValue(result, "it");
                    callback.invoke(result);
                    return;
                }
            default:
                {
                    Function1 callback = this.callback;
                    CallbackResult result = (CallbackResult) obj;
                    NullChecks.requireParameter(callback, "$callback");
                    NullChecks.requireValue(result, "it");
                    callback.invoke(result);
                    return;
                }
        }

    }
}
