package de.dallavex.identityvideo.sdk;

import android.app.Activity;
import android.content.Context;

import de.dallavex.identityvideo.FlowManagerActivity;
import de.dallavex.identityvideo.activity.identification.IdentificationConnectionRequest;
import de.dallavex.identityvideo.config.AppConfig;
import de.dallavex.identityvideo.network.UrlConfig;

/**
 * Entry point of the video identification: initialize once, set the params, then
 * startIdentification opens FlowManagerActivity, which hands the IdentificationResult back to the
 * caller's onActivityResult under the extra "result".
 */
public final class IdentityVideoSDK {

    /** Length of the short code the start screen takes. */
    private static final int SHORT_CODE_LENGTH = 5;

    private static IdentityVideoSDK instance;

    private IdentityVideoParams params = new IdentityVideoParams.Builder().build();

    public interface IdentityVideoSDKCallback {
        void onShortCodeLengthInvalid();
    }

    private IdentityVideoSDK() {
    }

    /**
     * Makes the SDK's request queue and reads the origins of the backend and of its real-time
     * channel (R.string.itm_vsdk_server_origin, itm_vsdk_channel_origin).
     * Throws IllegalStateException when called a second time.
     */
    public static synchronized void initialize(Context context) {
        if (instance != null) {
            throw new IllegalStateException("IdentityVideoSDK is already initialized");
        }
        AppConfig.initialize(context);
        UrlConfig.setServerOrigin(context.getString(R.string.itm_vsdk_server_origin));
        UrlConfig.setChannelOrigin(context.getString(R.string.itm_vsdk_channel_origin));
        instance = new IdentityVideoSDK();
    }

    /** Null before initialize. */
    public static IdentityVideoSDK getInstance() {
        return getInstance(false);
    }

    public static synchronized IdentityVideoSDK getInstance(boolean throwIfNotInitialized) {
        if (instance == null && throwIfNotInitialized) {
            throw new IllegalStateException("IdentityVideoSDK.initialize(context) has not been called");
        }
        return instance;
    }

    public IdentityVideoParams getParams() {
        return params;
    }

    public void setParams(IdentityVideoParams params) {
        this.params = params;
    }

    public UrlConfig.Mode getMode() {
        return UrlConfig.getCurrentMode();
    }

    /**
     * Identifies with the identification hash (the long code); without one the flow starts at the
     * login screen.
     */
    public void startIdentification(Activity activity, int requestCode, String identificationHash) {
        activity.startActivityForResult(FlowManagerActivity.getIntent(activity, identificationHash), requestCode);
    }

    /**
     * Logs in with surname and short code: the order reaches loginCallback. A short code of another
     * length goes to sdkCallback instead.
     */
    public void startLogin(Activity activity, int requestCode, String surname, String shortCode,
                           IdentificationConnectionRequest.IdentificationLoginCallback loginCallback,
                           IdentityVideoSDKCallback sdkCallback) {
        if (shortCode.length() != SHORT_CODE_LENGTH) {
            sdkCallback.onShortCodeLengthInvalid();
            return;
        }
        new IdentificationConnectionRequest().login(surname, shortCode, loginCallback);
    }
}
