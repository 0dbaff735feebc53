/*
 * Defines a base fragment that meets the view contract, ignoring any error passed to either
 * showError overload unless a subclass overrides it.
 */
package de.dallavex.auto.ui.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import de.dallavex.auto.ui.base.interfaces.IBaseView;

public abstract class BaseFragment extends Fragment implements
    IBaseView {

  @Override
  public void showError(String error) {

  }

  @Override
  public void showError(Throwable errorThrowable) {

  }

  /**
   * Gives null when the fragment is detached or its host activity is not an AppCompatActivity.
   */
  private AppCompatActivity getAppCompatActivity() {
    return getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
  }
}
