package app.core;

import kotlin.jvm.internal.FunctionReferenceImpl;

public class ReflectiveRequest extends FunctionReferenceImpl {
    public ReflectiveRequest(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * Unbound form: the receiver is the NO_RECEIVER marker instead of an object.
     */
    public ReflectiveRequest(int arity, Class owner, String name, String signature, int flags) {
        super(arity, NO_RECEIVER, owner, name, signature, flags);
    }
}
