/*
 * A generic single-method callback that receives one result of type Model.
 */
package de.dallavex.auto.dependency.models;

public interface DataResultCallback<Model> {
    void onResult(Model model);
}
