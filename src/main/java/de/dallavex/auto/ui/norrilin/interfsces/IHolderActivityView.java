/*
 * Operations a holder activity offers its presenters: switching screens, navigation, context,
 * toolbar visibility and the shared result presenter.
 */
package de.dallavex.auto.ui.norrilin.interfsces;

import android.content.Context;

import de.dallavex.auto.ui.interfaces.INavigator;

public interface IHolderActivityView {
    void showPreviewFragment();

    void changeControlToFaces();

    void startFaceFlow();

    INavigator getNavigator();

    Context getContext();

    void showToolBarAndDrawer(boolean needShow);

    IResultPresenter getResultPresenter();
}
