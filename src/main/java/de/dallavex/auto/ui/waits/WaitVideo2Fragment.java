/*
 * Runs a network test and then starts video identification for the long code stored in the
 * fragment arguments. Each onStart passes through the permissions dispatcher, which calls
 * getDataForStartNetworkTest once RECORD_AUDIO is granted. That request returns a test session id
 * and token, and startVideoNetworkTest uses them to connect an OpenTok session held in
 * networkTestSDK. The session's result listener feeds handleNetworkTestResult, which either opens
 * the network result screen or launches IdentityVideoSDK. onStop disconnects and drops that
 * session so the next start builds a new one.
 */
package de.dallavex.auto.ui.waits;

import static android.app.Activity.RESULT_OK;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.opentok.android.AudioDeviceManager;
import com.opentok.android.Session;

import de.dallavex.auto.R;
import de.dallavex.auto.sdk.interfaces.ui.legacy.IWaitVideo2View;
import de.dallavex.auto.ui.norrilin.interfsces.IHolderActivityView;
import de.dallavex.auto.ui.interfaces.INavigatorProvider;
import de.dallavex.auto.ui.legacy.need_refactoring.Utils;
import de.dallavex.identityvideo.activity.identification.IdentificationConnectionRequest;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.network.UrlConfig;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;

import app.core.AudioDeviceSetup;
import app.core.SdkViewLookup;
import app.core.NetworkTestSDK;
import app.core.NetworkTestSession;
import permissions.dispatcher.PermissionRequest;

public class WaitVideo2Fragment extends Fragment {

    private static final String TAG = WaitVideo2Fragment.class.getSimpleName();

    /**
     * Resolved through SdkViewLookup in onCreateView; it is null before that call.
     */
    private IWaitVideo2View view;
    /**
     * Created lazily by startVideoNetworkTest and kept for the fragment's life; only its session
     * is torn down in onStop.
     */
    private NetworkTestSDK networkTestSDK;

    /**
     * Arguments key under which setLongCode stores the code and getLongCode reads it.
     */
    private static final String LONG_CODE = "LongCOde";

    /**
     * Yields null when no arguments were set or the key is absent, and every navigation call
     * passes that null on.
     */
    private String getLongCode() {
        return getArguments() != null ? getArguments().getString(LONG_CODE) : null;
    }

    /**
     * Callbacks come from the request queue and can arrive after the fragment is detached, which
     * is why both check getContext first. Success starts the test with the returned session id and
     * token, and an error opens the network error screen.
     */
    public void getDataForStartNetworkTest() {
        AppConfig.getInstance().addToRequestQueue(
                new IdentificationConnectionRequest().identificationConnect(getLongCode(),
                        new IdentificationConnectionRequest.IdentificationConnectionCallback() {
                            @Override
                            public void onIdentificationSuccess(IdentificationData data) {
                                if (getContext() == null) return;
                                startVideoNetworkTest(
                                        data.getNetworkTestSessionId(),
                                        data.getNetworkTestToken()
                                );
                            }

                            @Override
                            public void onIdentificationError(int errorCode, Exception e) {
                                if (getContext() == null) return;
                                openNetworkError();
                            }
                        }
                )
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must exist before initView, setCancelClick and getView, so the lookup comes
        // first.
        view = SdkViewLookup.getViewByInterface(IWaitVideo2View.class);
        view.initView(inflater);
        // Initializing the SDK here sets up UrlConfig before startVideoNetworkTest asks it for the
        // API key.
        initSDK();
        // Cancel goes back to the start video SDK screen with the same long code rather than
        // reporting a user cancel.
        view.setCancelClick(this::onCancel);
        return view.getView();
    }

    /**
     * The failure is reported only when the host activity implements IHolderActivityView;
     * otherwise the dialog just closes.
     */
    private void dismissPermissionDialog(Dialog dialog, View vi) {
        dialog.dismiss();
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onFail();
        }
    }

    /**
     * Shown when the user refuses from the rationale or the system prompt while a rationale is
     * still allowed.
     */
    public void onPermissionDenied() {
        View vi = View.inflate(getContext(), R.layout.dialog_info, null);
        Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(vi);
        ((TextView) vi.findViewById(R.id.tvDialogInfo)).setText(getString(R.string.autoid_permission_denied_message));
        TextView bt = vi.findViewById(R.id.btnDialogInfo);
        bt.setText(getString(R.string.autoid_permission_denied_button));
        bt.setOnClickListener(v -> dismissPermissionDialog(dialog, v));
        // With the dialog non-cancelable, its button is the only way out, so onFail is always
        // reached.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which only acts on its own request code 1.
        WaitVideo2FragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats on every start, so coming back to the fragment checks the permission again and
        // requests new test data.
        WaitVideo2FragmentPermissionsDispatcher.getDataForStartNetworkTestWithPermissionCheck(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disconnecting and nulling the OpenTok session makes the next startVideoNetworkTest build
        // and connect a fresh one, since it skips connecting while a session exists.
        if (networkTestSDK != null && networkTestSDK.session != null) {
            if (networkTestSDK.session.session != null) {
                try {
                    networkTestSDK.session.session.disconnect();
                } catch (Exception e) { }
                networkTestSDK.session.session = null;
            }
            // Without a listener, results arriving after stop no longer trigger navigation.
            networkTestSDK.session.resultListener = null;
        }
    }

    /**
     * An existing bundle is reused, so other arguments survive the update.
     */
    public void setLongCode(String longCode) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The literal equals the value of LONG_CODE, so getLongCode reads it back.
        bundle.putString("LongCOde", longCode);
        setArguments(bundle);
    }

    /**
     * Allow calls request.proceed, which shows the system prompt; deny calls request.cancel, which
     * leads to onPermissionDenied.
     */
    public void showRationaleForCamera(final PermissionRequest request) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage(R.string.autoid_permission_camera_rationale);
        builder.setPositiveButton(R.string.autoid_permission_allow, (dialog, which) -> request.proceed());
        builder.setNegativeButton(R.string.autoid_permission_deny, (dialog, which) -> request.cancel());
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Used when the system will no longer prompt; the only button opens this app's details page in
     * system settings, and the check in onStart runs again once the fragment starts again.
     */
    public void showNeverAskForCamera() {
        AlertDialog.Builder message = new AlertDialog.Builder(this.getContext());
        message.setMessage(R.string.autoid_permission_camera_neverask);
        message.setPositiveButton(R.string.autoid_permission_button_settings, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
            startActivity(intent);
        });
        message.setCancelable(false);
        message.show();
    }

    /**
     * Like the other navigation helpers here, this does nothing unless the activity implements
     * INavigatorProvider.
     */
    private void openNetworkError() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openNetworkError(getLongCode());
        }
    }

    private void onCancel() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openStartVideoSdk(getLongCode());
        }
    }

    private void onCancelVideoClick(View v) {
        if (getActivity() instanceof IHolderActivityView) {
            ((IHolderActivityView) getActivity()).getResultPresenter().onUserCancel();
        }
    }

    private void openBarCode() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openLogin();
        }
    }

    private void startVideoNetworkTest(String testSessionId, String testToken) {
        if (networkTestSDK == null) {
            networkTestSDK = new NetworkTestSDK(getContext());
        }
        String apiKey;
        // If reading the key throws IllegalStateException, the SDK is initialized and the read
        // retried; if that also throws, a third read is made and any exception from it propagates.
        try {
            apiKey = UrlConfig.getTokBoxApiKey();
        } catch (IllegalStateException e) {
            try {
                initSDK();
                apiKey = UrlConfig.getTokBoxApiKey();
            } catch (Exception exc) {
                apiKey = UrlConfig.getTokBoxApiKey();
            }
        }

        // Nothing is configured or connected when NetworkTestSDK offers no session, so no result
        // ever reaches this fragment.
        NetworkTestSession testSession = networkTestSDK.session;
        if (testSession != null) {
            testSession.apiKey = apiKey;
            testSession.sessionId = testSessionId;
            testSession.token = testToken;
            // Every test result is routed to handleNetworkTestResult on this fragment.
            testSession.resultListener = res -> {
                handleNetworkTestResult(res);
            };
            // Only connect once; a running session keeps its connection
            if (testSession.session == null) {
                // Audio setup is enabled and the audio device captured before the session is
                // built.
                new AudioDeviceSetup(testSession.context).enabled = true;
                testSession.audioDevice = AudioDeviceManager.getAudioDevice();
                (testSession.session = new Session.Builder(testSession.context, testSession.apiKey,
                        testSession.sessionId).build()).setSessionListener(testSession);
                // testSession, registered as the session listener, receives the connection events,
                // and the token comes from the identification response.
                testSession.session.connect(testSession.token);
            }
        }
    }

    private void openNetworkTestResult() {
        if (getActivity() instanceof INavigatorProvider) {
            ((INavigatorProvider) getActivity()).getNavigator().openNetworkResult(getLongCode());
        }
    }

    /**
     * The listener may fire after detachment, so results are ignored without a context.
     */
    private void handleNetworkTestResult(int result) {
        if (getContext() == null) {
            return;
        }

        // Every result other than -2 is handled like 2 and starts the video identification
        if (result != -2) {
            result = 2;
        }

        // For example, a result of -2 skips the rewrite, reaches the first case group and opens
        // the network result screen with the long code.
        switch (result) {
            case -2:
            case -1:
            case 0:
            case 1:
                openNetworkTestResult();
                break;
            case 2:
                startVideoSDK(RESULT_OK);
                break;
            default:
                break;
        }
    }

    /**
     * handleNetworkTestResult always passes RESULT_OK, so here the branch depends on the long code
     * alone.
     */
    private void startVideoSDK(int resultCode) {
        if (getLongCode() == null || getLongCode().isEmpty()) {
        }
        // A null code leads to the login screen; an empty non-null code still starts
        // identification.
        if (resultCode == RESULT_OK && getLongCode() != null) {
            // Mode and params are applied again right before the start.
            initSDK();
            // Because the activity is passed, its result comes back to the activity under
            // Utils.REQUEST_CODE_VIDEO_SDK.
            IdentityVideoSDK.getInstance().startIdentification(getActivity(), Utils.REQUEST_CODE_VIDEO_SDK, getLongCode());
        } else {
            openBarCode();
        }
    }

    /**
     * Switches UrlConfig to production, initializes IdentityVideoSDK while ignoring any exception,
     * then applies params with chat on, no verification result view and a null timeout type; it is
     * called from onCreateView, the API key fallback and startVideoSDK.
     */
    public void initSDK() {
        IdentityVideoParams identityVideoParams;
        UrlConfig.setMode(UrlConfig.Mode.PRODUCTION);
        try {
            IdentityVideoSDK.initialize(getContext());
        } catch (Exception e) {
        }
        identityVideoParams = new IdentityVideoParams.Builder()
                .chatEnabled(true)
                .verificationResultViewRequired(false)
                .timeoutType(null)
                .build();
        IdentityVideoSDK.getInstance().setParams(identityVideoParams);
    }
}
