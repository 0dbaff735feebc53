/*
 * Contract by which a presenter receives the view it drives, through init.
 */
package de.dallavex.auto.ui.base.interfaces;

public interface IBasePresenter<V extends IBaseView> {

  void init(V mvpView);
}
