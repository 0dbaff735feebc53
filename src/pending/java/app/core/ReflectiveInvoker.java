package app.core;

import java.lang.reflect.Method;

/**
 * Creates instances by calling a static method with the requested class and apiLevel.
 */
public class ReflectiveInvoker extends InstanceAllocator {
    public final Method method;
    public final int apiLevel;

    public ReflectiveInvoker(final Method method, final int apiLevel) {
        this.method = method;
        this.apiLevel = apiLevel;
    }

    @Override
    public <T> T load(final Class<T> cls) throws Exception {
        // The class is checked before the method is invoked. Exceptions from invoke propagate to
        // the caller.
        InstanceAllocator.checkInstantiable(cls);
        // Static factory call with the requested class and the stored int argument.
        return (T) this.method.invoke(null, cls, this.apiLevel);
    }
}
