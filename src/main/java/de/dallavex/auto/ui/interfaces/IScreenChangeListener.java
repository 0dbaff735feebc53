/*
 * Told, with a Screens value, which screen of the flow is now shown.
 */
package de.dallavex.auto.ui.interfaces;

public interface IScreenChangeListener {
    void onScreenChange(Screens screen);
}
