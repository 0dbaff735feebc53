/*
 * Shows an SDK-supplied splash view and then navigates to loading order data when the parameter
 * manager holds a non-empty order id, or to login otherwise. One shared runnable performs this
 * navigation. It is posted 1.5 seconds after each resume and removed on pause, so leaving the
 * screen before the delay cancels it. When the parameters turn the splash screen off, the runnable
 * also runs immediately during view creation. Navigation happens only if the hosting activity
 * provides a navigator.
 */
package de.dallavex.auto.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.AutoIdSdk;
import de.dallavex.auto.sdk.interfaces.ui.legacy.ISplashView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;

import app.core.SdkViewLookup;

public class SplashFragment extends Fragment {

    private ISplashView views;

    private Handler handler = new Handler();
    /**
     * The runnable is built once, so postDelayed and removeCallbacks refer to the same instance.
     * Removal matches that instance, so a fresh lambda passed to removeCallbacks would not cancel
     * the posted one.
     */
    private Runnable runnable = getRunnable();

    public SplashFragment() {
    }

    private void navigateToNextScreen() {
        if (getActivity() instanceof INavigatorProvider) {
            if (AutoIdSdk.getSdk().getParameterManager().getOrderId() != null
                    && !AutoIdSdk.getSdk().getParameterManager().getOrderId().isEmpty()) {
                ((INavigatorProvider) getActivity()).getNavigator().openLoadOrderData(AutoIdSdk.getSdk().getParameterManager().getOrderId());
            } else {
                ((INavigatorProvider) getActivity()).getNavigator().openLogin();
            }
        }
    }

    private Runnable getRunnable() {
        return () -> openNextScreen(this);
    }

    private void openMainActivityWithDelay() {
        handler.postDelayed(runnable, 1500L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        views = SdkViewLookup.getViewByInterface(ISplashView.class);
        views.initView(inflater);

        if (!AutoIdSdk.getSdk().getParameterManager().isShowSpleshScreen()) {
            runnable.run();
        }
        return views.getView();
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        openMainActivityWithDelay();
    }

    // Entry point used by the shared runnable to reach the private navigation method
    public static void openNextScreen(SplashFragment fragment) {
        fragment.navigateToNextScreen();
    }
}
