/*
 * Default start screen: initView inflates the layout, and setOnContinueClickListener finds its
 * start button and routes clicks through a RoutedClickListener carrying the given callback. That
 * lookup needs initView to have run, since view is null before it.
 */
package de.dallavex.auto.sdk.defaults.legacy;

import android.view.LayoutInflater;
import android.view.View;

import app.core.RoutedClickListener;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IStartVideoSdkView;

public class StartVideoSdkDefaultView implements IStartVideoSdkView {


    private View view;

    @Override
    public View getView() {

        return view;
    }

    @Override
    public void initView(LayoutInflater inflater) {
        view = inflater.inflate(R.layout.screen_start_sdk, null);
    }

    @Override
    public void setOnContinueClickListener(Runnable onContinue) {

        View keyButton = view.findViewById(R.id.btnStartSdk);
        // Each call installs a new listener in place of the previous one.
        keyButton.setOnClickListener(new RoutedClickListener(onContinue, 3));

    }

    /** The click of the runnable's button (RoutedClickListener): runs it. */
    public static void runOnClick(Runnable target, View v) {
        target.run();
    }
}
