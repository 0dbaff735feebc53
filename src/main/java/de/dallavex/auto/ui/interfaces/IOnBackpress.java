package de.dallavex.auto.ui.interfaces;

/**
 * Marks a screen that the navigator pops on back.
 */
public interface IOnBackpress {
}
