/*
 * Marker interface with a key type parameter; it declares no members.
 */
package app.core;

public interface Keyed<K> {
}
