/*
 * Inflates the video test result screen and connects its continue and retry buttons to runnables
 * from the caller. initView must run first, because both setters look up their buttons in root.
 */
package de.dallavex.auto.sdk.defaults;

import android.view.LayoutInflater;
import android.view.View;

import app.core.RoutedClickListener;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.INetworkTestResultView;

public class NetworkTestResultDefaultView implements INetworkTestResultView {
    private View root;

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        root = inflater.inflate(R.layout.screen_video_test_result, null);
    }

    @Override
    public void setOnContinueClick(Runnable runnable) {
        // Continue is routed through RoutedClickListener, unlike retry below, which calls its
        // runnable directly.
        root.findViewById(R.id.btnNextVidTestResult).setOnClickListener(new RoutedClickListener(runnable, 0));
    }

    @Override
    public void setOnRetryClick(Runnable runnable) {
        root.findViewById(R.id.btnCancelVidTestResult).setOnClickListener(v -> runnable.run());
    }

    /** The click of the runnable's button (RoutedClickListener): runs it. */
    public static void runOnClick(Runnable target, View v) {
        target.run();
    }
}
