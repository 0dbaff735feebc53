/*
 * Turns one Input into one Output through a single convert call.
 */
package app.core;

public interface ValueConverter {

    Output convert(Input value);
}
