/*
 * Exposes one ValueSource through getSource.
 */
package app.core;

public interface ValueProvider4
{
    ValueSource getSource();
}
