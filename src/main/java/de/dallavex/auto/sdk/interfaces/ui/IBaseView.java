package de.dallavex.auto.sdk.interfaces.ui;

import android.view.LayoutInflater;
import android.view.View;

/**
 * A replaceable screen of the SDK: the fragment calls initView once, then shows getView.
 */
public interface IBaseView {
    View getView();

    void initView(LayoutInflater layoutInflater);
}
