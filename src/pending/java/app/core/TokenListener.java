/*
 * Marker interface that extends ListenerBase without adding any methods.
 */
package app.core;

public interface TokenListener extends ListenerBase {
}
