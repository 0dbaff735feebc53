/*
 * Default splash screen: initView inflates a fixed layout into rootView with no parent, and
 * getView returns it, or null before initView has run.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ISplashView;

public class SplashDefaultView implements ISplashView {

    public View rootView;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.screen_splesh_screen, null);

    }
}
