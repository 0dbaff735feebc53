/*
 * Stores the view passed to init in a public field so presenter subclasses can call back into it;
 * it stays null until init runs.
 */
package de.dallavex.auto.ui.base;

import de.dallavex.auto.ui.base.interfaces.IBasePresenter;
import de.dallavex.auto.ui.base.interfaces.IBaseView;

public abstract class BasePresenter<V extends IBaseView> implements IBasePresenter<V>{

  public V view;

  @Override
  public void init(V mvpView) {
    this.view = mvpView;
  }

}
