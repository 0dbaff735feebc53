/*
 * Sealed type whose only subtype is the singleton Empty.
 */
package app.core

public sealed class Nothing {
    public object Empty : Nothing()
}
