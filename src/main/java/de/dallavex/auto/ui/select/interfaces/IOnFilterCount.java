/*
 * Callback that receives a new filter value as a string through onNewFilter.
 */
package de.dallavex.auto.ui.select.interfaces;

public interface IOnFilterCount {
    void onNewFilter(String filterChar);
}
