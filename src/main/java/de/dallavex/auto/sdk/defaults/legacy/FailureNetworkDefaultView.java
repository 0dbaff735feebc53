/*
 * Inflates the network-failure screen and exposes its retry and end layouts as plain views, so the
 * caller can attach the click behavior. initView must run first; before it, getView, getRetryView
 * and getEndView all return null. The layout is inflated with no parent, so the returned view is
 * detached.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailureNetworkView;

/**
 * Implementation of the default failure network fragment's view.
 * This view contains:
 *
 * Button to end
 * Button to retry
 *
 */
public class FailureNetworkDefaultView implements IFailureNetworkView {

    private View rootView;
    private RelativeLayout lRetryView, lEndView;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_failure_network, null);

        lRetryView = rootView.findViewById(R.id.btnFailureRetry);
        lEndView = rootView.findViewById(R.id.btnFailureEnd);
    }

    @Override
    public View getRetryView() {
        return lRetryView;
    }

    @Override
    public View getEndView() {
        return lEndView;
    }

}
