/*
 * Serializable base for a reference to a named member, storing its receiver, owning class, name,
 * signature and a Java-member flag. Subclasses supply computeReflected. getReflected calls it on
 * first use and caches the result in a transient field, so the result is not serialized and is
 * computed again after deserialization.
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;

public abstract class ReflectionReference implements ArgsInvoker, Serializable {
    public static final int NO_FLAGS = 0;
    public transient ArgsInvoker reflected;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean isJavaMember;

    public ReflectionReference() {
        // The no-arg form uses the NoReceiver sentinel and a null owner, so asJavaClass returns
        // null for such references.
        this(NoReceiver.INSTANCE, null, null, null, false);
    }

    public ReflectionReference(Object receiver, Class owner, String name, String signature, boolean isJavaMember) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isJavaMember = isJavaMember;
    }

    /**
     * Without locking, concurrent first calls may each run computeReflected, and the last write
     * stays cached.
     */
    public ArgsInvoker getReflected() {
        ArgsInvoker reflected = this.reflected;
        if (reflected == null) {
            reflected = computeReflected();
            this.reflected = reflected;
        }
        return reflected;
    }

    public abstract ArgsInvoker computeReflected();

    /**
     * A null owner gives null. Java members are wrapped in a PackageOwner with an empty name, and
     * other owners are resolved through ReflectionSupport.classFor.
     */
    public DeclarationContainer asJavaClass() {
        Class owner = this.owner;
        DeclarationContainer container;
        if (owner == null) {
            container = null;
        } else if (this.isJavaMember) {
            Objects.requireNonNull(ReflectionSupport.factory);
            container = new PackageOwner(owner, "");
        } else {
            container = ReflectionSupport.classFor(owner);
        }
        return container;
    }

    public static class NoReceiver implements Serializable {
        public static final NoReceiver INSTANCE = new NoReceiver();

    }
}
