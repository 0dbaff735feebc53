/*
 * Deprecated marker type joining HandleBase and HandleCallbacks, adding no members.
 */
package app.core;

@Deprecated
public interface LegacyHandle extends HandleBase, HandleCallbacks {
}
