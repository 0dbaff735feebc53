/*
 * Gives implementing types a single accessor for their name.
 */
package app.core;

public interface NamedItem {
    String getName();
}
