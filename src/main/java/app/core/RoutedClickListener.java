/*
 * Click listener whose action number, fixed at construction, picks which class's static runOnClick
 * receives the stored runnable together with the clicked view.
 */
package app.core;

import android.view.View;

import de.dallavex.auto.sdk.defaults.NetworkTestResultDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.FailureDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.KontaktDefaultView;
import de.dallavex.auto.sdk.defaults.legacy.StartVideoSdkDefaultView;
import de.dallavex.auto.ui.camera.ResidentCameraView;

/**
 * Click router used to bridge views to runnable callbacks.
 */
public final class RoutedClickListener implements View.OnClickListener {

    /**
     * Delegate that should be executed upon click.
     */
    public final Runnable target;
    /**
     * Keeps track of which click routine to route the event to.
     */
    public final int action;

    /**
     * Nothing in this class runs the runnable itself; that is left to the chosen runOnClick.
     */
    public RoutedClickListener(Runnable target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Values 0 to 4 map to the five imported view classes in listed order, e.g. 3 goes to
        // StartVideoSdkDefaultView; any other value, negative ones included, falls to
        // ClickDispatcher.
        switch (action) {
            case 0:
                NetworkTestResultDefaultView.runOnClick(target, v);
                break;
            case 1:
                FailureDefaultView.runOnClick(target, v);
                break;
            case 2:
                KontaktDefaultView.runOnClick(target, v);
                break;
            case 3:
                StartVideoSdkDefaultView.runOnClick(target, v);
                break;
            case 4:
                ResidentCameraView.runOnClick(target, v);
                break;
            default:
                ClickDispatcher.runOnClick(target, v);
                break;
        }
    }
}
