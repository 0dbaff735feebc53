/*
 * Inflates the splash layout in initView and returns that same root view from getView, which gives
 * null before initView has run.
 */
package de.dallavex.auto.sdk.defaults;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.IBaseView;

public class DefaultSplashView implements IBaseView {

    public View rootView;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater layoutInflater) {
        rootView = layoutInflater.inflate(R.layout.screen_splesh_screen, null);
    }


}
