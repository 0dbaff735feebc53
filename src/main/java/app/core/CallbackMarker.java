/*
 * Empty marker interface with no methods, so implementing it only adds a type tag.
 */
package app.core;

public interface CallbackMarker {
}
