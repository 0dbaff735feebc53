/*
 * Callback contract that receives a clicked view together with the model item tied to that click.
 */
package de.dallavex.auto.ui.listeners;

import android.view.View;

public interface IOnItemClick<Model> {

    void onClick(View v, Model item);

}
