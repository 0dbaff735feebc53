/*
 * Holds the session details returned when an identification starts, read from a JSON response and
 * passed between Android components as a Parcelable. parseIdentificationResponse reads each value
 * as a string by the key constants, including two from a nested network-test object, and hands
 * them to the twelve-argument constructor. writeToParcel and the Parcel constructor copy the same
 * twelve strings in that same order. Getters return the raw strings, except that the redirect
 * getter normalises missing values and the two is-methods turn "true" into a boolean.
 */
package de.dallavex.identityvideo.network;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentificationData implements Parcelable {

    private static final String TAG                      		= "IdentificationData";

    public static final String ASYNCHRONOUS_TAN              	= "asynchronous_tan";
    public static final String CHAT_CHANNEL              		= "chat_channel";
    public static final String DISABLE_INSTRUCTIONS        		= "disable_instructions";
    public static final String IDENTIFICATION_HASH				= "identification_hash";
    /**
     * Names a nested object; the next two keys are looked up inside it, not at the top level.
     */
    public static final String NETWORK_TEST_DATA           		= "network_test_data";
    public static final String NETWORK_TEST_SESSION_ID			= "session_id";
    public static final String NETWORK_TEST_TOKEN				= "token";
    public static final String P2P_SESSION_ID					= "p2p_session_id";
    public static final String P2P_TOKEN						= "p2p_token";
    public static final String PRESENCE_CHANNEL          		= "presence_channel";
    public static final String PROGRESS_CHANNEL					= "progress_channel";
    public static final String REDIRECT_URL_APP            		= "redirect_url_app";
    public static final String SUMMARY_CONFIRMATION            	= "summary_confirmation";

    private String asynchronousTan;

    private String chatChannel;

    private String disableInstructions;

    private String identificationHash;

    private String networkTestSessionId;

    private String networkTestToken;

    private String p2pSessionId;

    private String p2pToken;

    private String presenceChannel;

    private String progressChannel;

    private String redirectUrlApp;

    /**
     * No parsing path, constructor or parcel read sets this field, and writeToParcel does not
     * write it, so it holds only what code assigns directly.
     */
    public String redirectUrlConfirm;

    private String summaryConfirmation;


    /**
     * Every key except the two network-test values is read with getString, so a response lacking
     * any of them throws JSONException and nothing is built. Argument order follows the
     * constructor's parameters, not the field declarations.
     */
    public static IdentificationData parseIdentificationResponse(JSONObject responseObject) throws JSONException {
        return new IdentificationData(
                responseObject.getString(IdentificationData.P2P_SESSION_ID),
                responseObject.getString(IdentificationData.P2P_TOKEN),
                responseObject.getString(IdentificationData.PROGRESS_CHANNEL),
                responseObject.getString(IdentificationData.CHAT_CHANNEL),
                responseObject.getString(IdentificationData.IDENTIFICATION_HASH),
                responseObject.getString(IdentificationData.ASYNCHRONOUS_TAN),
                responseObject.getString(IdentificationData.SUMMARY_CONFIRMATION),
                responseObject.getString(IdentificationData.DISABLE_INSTRUCTIONS),
                responseObject.getString(IdentificationData.REDIRECT_URL_APP),
                parseNetworkTestData(responseObject, NETWORK_TEST_SESSION_ID),
                parseNetworkTestData(responseObject, NETWORK_TEST_TOKEN),
                responseObject.getString(IdentificationData.PRESENCE_CHANNEL)
        );
    }

    /**
     * Looks up the nested network_test_data object and the given key in it. If either is missing,
     * the JSONException is swallowed and null is returned, so a response without network-test data
     * still parses. Each call reads the nested object again.
     */
    private static String parseNetworkTestData(JSONObject responseObject, String key) {
        String ntSessionId = null;
        try {
            ntSessionId = responseObject.getJSONObject(NETWORK_TEST_DATA).getString(key);
        } catch (JSONException ignore) {}
        return ntSessionId;
    }

    public String getAsynchronousTan() {
        return asynchronousTan;
    }

    public String getChatChannel() {
        return chatChannel;
    }

    public String getDisableInstructions() {
        return disableInstructions;
    }

    public String getIdentificationHash() {
        return identificationHash;
    }

    public String getNetworkTestSessionId() {
        return networkTestSessionId;
    }

    public String getNetworkTestToken() {
        return networkTestToken;
    }

    public String getP2pSessionId() { return p2pSessionId; }

    public String getP2pToken() { return p2pToken; }

    public String getPresenceChannel() {
        return presenceChannel;
    }

    public String getProgressChannel() {
        return progressChannel;
    }

    public String getRedirectUrlApp() {
        // Maps null, "" and the literal text "null" to "", because org.json's getString yields
        // "null" for a JSON null. For example, a response with redirect_url_app: null gives ""
        // here rather than "null".
        return TextUtils.isEmpty(redirectUrlApp) ? "" : "null".equals(redirectUrlApp) ? "" : redirectUrlApp;
    }

    public String getRedirectUrlConfirm() {
        return redirectUrlConfirm;
    }

    public String getSummaryConfirmation() {
        return summaryConfirmation;
    }


    /**
     * Only the exact lowercase text "true" counts; "TRUE", "1", null or a missing value all give
     * false. isSummaryConfirmation below follows the same rule.
     */
    public boolean isAsynchronousTan() {
        return "true".equals(getAsynchronousTan());
    }

    public boolean isSummaryConfirmation() {
        return "true".equals(getSummaryConfirmation());
    }


    public void setIdentificationHash(String identificatioHash) {
        this.identificationHash = identificatioHash;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(p2pSessionId);
        dest.writeString(p2pToken);
        dest.writeString(progressChannel);
        dest.writeString(chatChannel);
        dest.writeString(identificationHash);
        dest.writeString(asynchronousTan);
        dest.writeString(summaryConfirmation);
        dest.writeString(disableInstructions);
        dest.writeString(redirectUrlApp);
        dest.writeString(networkTestSessionId);
        dest.writeString(networkTestToken);
        dest.writeString(presenceChannel);
    }

    /**
     * Android rebuilds instances from a parcel through this static CREATOR; newArray only
     * allocates an empty typed array.
     */
    public static final Creator<IdentificationData> CREATOR = new Creator<IdentificationData>() {
        @Override
        public IdentificationData createFromParcel(Parcel in) {
            return new IdentificationData(in);
        }

        @Override
        public IdentificationData[] newArray(int size) {
            return new IdentificationData[size];
        }
    };

    /**
     * Stores the arguments as given, with no null or format checks. ntSessionId and ntToken may be
     * null when the response had no network-test data.
     */
    public IdentificationData(String p2pSessionId, String p2pToken, String progressChannel, String chatChannel, String identificationHash, String asynchronousTan, String summaryConfirmation, String disableInstructions, String redirectUrlApp, String ntSessionId, String ntToken, String prsenceChannel) {
        this.p2pSessionId = p2pSessionId;
        this.p2pToken = p2pToken;
        this.progressChannel = progressChannel;
        this.chatChannel = chatChannel;
        this.identificationHash = identificationHash;
        this.asynchronousTan = asynchronousTan;
        this.summaryConfirmation = summaryConfirmation;
        this.disableInstructions = disableInstructions;
        this.redirectUrlApp = redirectUrlApp;
        this.networkTestSessionId = ntSessionId;
        this.networkTestToken = ntToken;
        this.presenceChannel = prsenceChannel;
    }

    /**
     * Leaves every field null. getRedirectUrlApp still returns "" on such an object, and both
     * is-methods return false.
     */
    public IdentificationData() {
    }

    /**
     * Private, so only CREATOR uses it; its read order must mirror writeToParcel.
     */
    private IdentificationData(Parcel in) {
        this.p2pSessionId = in.readString();
        this.p2pToken = in.readString();
        this.progressChannel = in.readString();
        this.chatChannel = in.readString();
        this.identificationHash = in.readString();
        this.asynchronousTan = in.readString();
        this.summaryConfirmation = in.readString();
        this.disableInstructions = in.readString();
        this.redirectUrlApp = in.readString();
        this.networkTestSessionId = in.readString();
        this.networkTestToken = in.readString();
        this.presenceChannel = in.readString();
    }

}
