/*
 * Contract a view offers presenters: its Android Context and two error reporters.
 */
package de.dallavex.auto.ui.base.interfaces;

import android.content.Context;

public interface IBaseView {

  Context getContext();

  void showError(final String error);

  void showError(final Throwable errorThrowable);
}
