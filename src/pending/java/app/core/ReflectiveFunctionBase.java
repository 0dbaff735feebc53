/*
 * Property-getter base over a callable reference. asFunction returns the object itself, and
 * invoking it on a ValueWrapper yields that wrapper's value passed through ValueBoxing.box.
 */
package app.core;

import java.util.Objects;

public abstract class ReflectiveFunctionBase extends CallableReferenceBase implements PropertyGetter {
    @Override
    public ArgsInvoker asFunction() {
        Objects.requireNonNull(KClassFactory.INSTANCE);
        return this;
    }

    @Override
    public Object invoke(Object self) {
        return ValueBoxing.box(((ValueWrapper) self).value);
    }

    public ReflectiveFunctionBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
