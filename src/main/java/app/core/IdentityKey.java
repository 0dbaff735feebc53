/*
 * Map key that pairs an object, compared by reference rather than equals(), with an int, so one
 * object can key several distinct entries.
 */
package app.core;

public final class IdentityKey {

    public final int index;

    public final Object identity;

    public IdentityKey(Object identity, int index) {
        this.identity = identity;
        this.index = index;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IdentityKey)) {
            return false;
        }
        final IdentityKey that = ((IdentityKey) o);
        return identity == that.identity && index == that.index;
    }

    @Override
    public final int hashCode() {
        // Example: identity hash 2 with index 3 gives 2*65535+3 = 131073; larger values wrap
        // around silently.
        return System.identityHashCode(identity) * 65535 + index;
    }
}
