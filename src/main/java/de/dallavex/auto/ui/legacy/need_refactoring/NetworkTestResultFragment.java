/*
 * Shows a network test result screen and then either starts identity video identification or goes
 * back to a waiting or login screen. The long code is stored in the fragment's arguments by
 * setLongCode and read back by getLongCode. Continue initializes the identity video SDK and starts
 * identification with that code. Retry reopens the video wait screen with the same code.
 * Navigation happens only when the host activity implements INavigatorProvider.
 */
package de.dallavex.auto.ui.legacy.need_refactoring;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import de.dallavex.auto.sdk.interfaces.ui.legacy.INetworkTestResultView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

import app.core.SdkViewLookup;

public class NetworkTestResultFragment extends Fragment {
    private static final String TAG = "NetworkTestResultDefaultView";
    private INetworkTestResultView views;
    /**
     * Key under which the long code is kept in the arguments Bundle, so it survives fragment
     * recreation.
     */
    private static final String LONG_CODE = "LongCOde";

    public NetworkTestResultFragment() {
    }

    private String getLongCode(){
        // Returns null when no arguments were set or the key is absent; callers treat null as no
        // code.
        return  getArguments() != null ? getArguments().getString(LONG_CODE) : null;
    }

    private void initSDK() {
        try {
            // Any exception from initialization is swallowed, so the steps below still run if the
            // SDK was already initialized or failed to start.
            IdentityVideoSDK.initialize(getContext());
        }catch (Exception ignored){

        }

        UrlConfig.setMode(UrlConfig.Mode.PRODUCTION);

        IdentityVideoParams params = new IdentityVideoParams.Builder()
                .chatEnabled(true)
                .verificationResultViewRequired(false)
                .timeoutType(null)
                .build();

        // Params are applied only when an SDK instance exists; otherwise they are dropped without
        // error.
        if (IdentityVideoSDK.getInstance() != null)
            IdentityVideoSDK.getInstance().setParams(params);

    }

    private void onRetry(){
        // If the host activity is not a navigator provider, retry has no effect.
        if(getActivity() instanceof INavigatorProvider){
            ((INavigatorProvider)getActivity()).getNavigator().openWaitVideo2Fragment(getLongCode());
        }
    }

    private void startVideoSDK(int mode) {
        String longCodeErr=getLongCode();
        if(longCodeErr!=null) {
            longCodeErr.isEmpty();
        }

        // Identification starts only when the mode is RESULT_OK and a long code is present;
        // onContinue always passes RESULT_OK, so a missing code sends the user to login instead.
        if (mode == Activity.RESULT_OK && getLongCode() != null) {
            initSDK();

            // A second initialization attempt is made when the first left no instance.
            if (IdentityVideoSDK.getInstance() == null)
                initSDK();

            // Identification is started from the host activity with Utils.REQUEST_CODE_VIDEO_SDK,
            // so its result comes back to that activity under this request code.
            IdentityVideoSDK.getInstance().startIdentification(getActivity(), Utils.REQUEST_CODE_VIDEO_SDK, getLongCode());
        }else if(getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider)getActivity()).getNavigator().openLogin();
        }
    }

    public void onContinue() {
        startVideoSDK(Activity.RESULT_OK);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        views = SdkViewLookup.getViewByInterface(INetworkTestResultView.class);
        views.initView(inflater);
        // The view owns the buttons; this fragment only supplies the continue and retry callbacks.
        views.setOnContinueClick(this::onContinue);
        views.setOnRetryClick(() -> invokeRetry(this));
        return views.getView();
    }

    public void setLongCode(String longCode){
        // An existing arguments Bundle is reused so other entries are kept, and a new one is
        // created only when none exists.
        Bundle arguments = getArguments();
        if(arguments==null)
            arguments = new Bundle();

        arguments.putString(LONG_CODE,longCode);
        // setArguments must be called before the fragment's state is saved; Android rejects it
        // after that.
        setArguments(arguments);
    }

    public static void invokeRetry(NetworkTestResultFragment owner) {
        owner.onRetry();
    }
}
