/*
 * A single callback that lets a caller start recognizing without knowing which class implements
 * it.
 */
package de.dallavex.auto.ui.interfaces;

public interface IStartRecognizingFlow {

    void startRecognizing();
}
