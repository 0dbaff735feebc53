/*
 * Receives a successful result model together with its integer response code.
 */
package de.dallavex.auto.dependency.interfaces.network.callbacks;

public interface ISuccessCalback<Model> {
    void onResult(Model result, int responseCode);
}
