package de.dallavex.auto.ui.interfaces;

/**
 * Implemented by the activity that hosts the flow's fragments.
 */
public interface INavigatorProvider {
    INavigator getNavigator();
}
