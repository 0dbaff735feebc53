/*
 * Inflates the second failure screen and hands out its retry and end layouts as plain views, so
 * the caller attaches the click behavior itself. initView must run first; before it, getView,
 * getRetryView and getEndView all return null. The layout is inflated without a parent.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IFailure2View;

/**
 * Implementation of the default failure fragment2's view.
 * This view contains:
 *
 * Button to retry
 * Button to end
 *
 */
public class Failure2DefaultView implements IFailure2View {

    private View rootView;
    private RelativeLayout lRetry, lEnd;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.fragment_failure2, null);
        lRetry = rootView.findViewById(R.id.btnFailure2Retry);
        lEnd = rootView.findViewById(R.id.btnFailure2End);
    }

    @Override
    public View getRetryView() {
        return lRetry;
    }
    @Override
    public View getEndView() {
        return lEnd;
    }
}
