/*
 * Has no methods; implementing it marks a type without adding behaviour.
 */
package app.core;

public interface ListenerMarker {}
