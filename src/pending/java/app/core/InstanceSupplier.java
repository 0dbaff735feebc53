/*
 * Serializable supplier that always returns the value given at construction; equality and the hash
 * code follow that value.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;

public final class InstanceSupplier<T> implements Serializable, ValueSupplier<T> {
    public final T instance;

    public InstanceSupplier(T instance) {
        this.instance = instance;
    }

    @Override
    public final T get() {
        return instance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceSupplier) {
            InstanceSupplier<?> that = (InstanceSupplier<?>) obj;
            // Two suppliers are equal when both hold null or when their held values are equal.
            return instance == that.instance || (instance != null && instance.equals(that.instance));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A one-element array hashes to 31 plus the value's hash, or to 31 for null.
        return Arrays.hashCode(new Object[] { instance });
    }

    @Override
    public final String toString() {
        return "Suppliers.ofInstance(" + instance + ")";
    }
}
