/*
 * Declares a single no-argument callback that implementations run when an event fires.
 */
package app.core;

public interface Callback2 {
    void onEvent();
}
