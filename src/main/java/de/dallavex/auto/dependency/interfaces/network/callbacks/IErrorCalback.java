/*
 * Receives the Throwable when a document selection request fails.
 */
package de.dallavex.auto.dependency.interfaces.network.callbacks;

public interface IErrorCalback {
    void onError(Throwable ex);
}
