/*
 * Generic callback that receives the clicked item, typed as Model.
 */
package de.dallavex.auto.ui.select.interfaces;

public interface IOnItemClickListener<Model> {
    void onItemClick(Model model);
}
