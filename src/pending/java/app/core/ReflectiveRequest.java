package app.core;

public class ReflectiveRequest extends FunctionReferenceBase {
    public ReflectiveRequest(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    /**
     * Unbound form: the receiver is the NoReceiver marker instead of an object.
     */
    public ReflectiveRequest(int arity, Class owner, String name, String signature, int flags) {
        super(arity, ReflectionReference.NoReceiver.INSTANCE, owner, name, signature, flags);
    }
}
