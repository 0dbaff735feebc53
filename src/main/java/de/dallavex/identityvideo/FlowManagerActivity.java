/*
 * Runs the identification flow by chaining child activities through startActivityForResult: an
 * optional StartActivity for login, then IdentificationActivity, then optionally
 * VerificationResultActivity, and finally hands a result back to the caller. Every child result
 * arrives in onActivityResult, which switches on the request code, updates the shared fields
 * (hash, data, result, state) and picks the next screen. Whether the flow finishes or loops back
 * to the StartActivity depends on withStartActivity, which is fixed at first creation by whether a
 * hash was supplied. The fields are saved to and restored from the instance-state bundle, so a
 * recreated activity resumes without relaunching a child.
 */
package de.dallavex.identityvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import de.dallavex.identityvideo.activity.IdentificationActivity;
import de.dallavex.identityvideo.activity.StartActivity;
import de.dallavex.identityvideo.activity.VerificationResultActivity;
import de.dallavex.identityvideo.network.IdentificationData;
import de.dallavex.identityvideo.sdk.IdentificationResult;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;

public class FlowManagerActivity extends AppCompatActivity {

    /**
     * Extra and bundle keys shared with the child activities and the saved instance state;
     * IDENTIFICATION_DATA and IDENTIFICATION_RESULT are also read from child result intents under
     * these names.
     */
    public static final String IDENTIFICATION_DATA = "IDENTIFICATION_DATA";
    public static final String IDENTIFICATION_HASH = "IDENTIFICATION_HASH";
    public static final String ORDER_DATA = "ORDER_DATA";
    public static final String IDENTIFICATION_RESULT = "IDENTIFICATION_RESULT";
    public static final String WITH_START_ACTIVITY = "WITH_START_ACTIVITY";
    private static final String TAG = "FlowManagerActivity";
    private static final String STATE = "STATE";
    /**
     * Request codes tell onActivityResult which child returned, so each must stay unique.
     */
    private static final int REQUEST_START_ACTIVITY = 100;
    private static final int REQUEST_IDENTIFICATION_ACTIVITY = 101;
    private static final int REQUEST_VERIFICATION_RESULT_ACTIVITY = 102;

    /**
     * Saved and restored with the other fields; set to STATE_RESULT while the identification
     * result is handled, and back to STATE_START after either of the other two children returns.
     */
    private static final int STATE_START = 1;
    private static final int STATE_RESULT = 2;

    private String identificationHash;
    private IdentificationData identificationData;
    private IdentificationResult identificationResult;
    /**
     * True when the launch intent carried no hash; returnResult then reopens the StartActivity
     * instead of finishing.
     */
    private boolean withStartActivity;
    private int state = STATE_START;

    /**
     * Reuses the launching intent as the result data and stores the result under the extra
     * "result", not under IDENTIFICATION_RESULT. Any code other than RESULT_OK is reported as
     * RESULT_CANCELED, so a child code of 5 reaches the caller as canceled.
     */
    private void finishIdentificationWithResult(final int resultCode, final IdentificationResult identificationResult) {
        Intent resultData = getIntent();
        resultData.putExtra("result", identificationResult);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, resultData);
        } else {
            setResult(RESULT_CANCELED, resultData);
        }
        finish();
    }

    /**
     * Launch intent for callers. Passing an empty or null hash makes onCreate set
     * withStartActivity and begin with the StartActivity login.
     */
    public static Intent getIntent(@NonNull final Context context, final String identificationHash) {
        Intent intent = new Intent(context, FlowManagerActivity.class);
        intent.putExtra(IDENTIFICATION_HASH, identificationHash);
        return intent;
    }

    /**
     * Decides from the result code and error code whether the verification result screen is shown.
     * Codes -1 and 1 always show it, 0 only with error code 1002, and 2 with any error code except
     * 0 and 1; other codes or a null result never show it. Example: result code 2 with error code
     * 1 gives false, with error code 7 gives true.
     */
    private boolean isResultViewRequiredReferenceToIdentificationResult(final IdentificationResult identificationResult) {
        if (identificationResult == null) {
            return false;
        }
        int identificationResultCode = identificationResult.getResultCode();
        int rootCause = identificationResult.getErrorCode();

        // Ergebniscodes von IdentificationResult
        switch (identificationResultCode) {
            case -1:
            case 1:
                return true;

            case 0:
                if (rootCause == 1002) {
                    return true;
                }
                return false;

            case 2:
                return rootCause != 1 && rootCause != 0;

            default:
                return false;
        }
    }
    /**
     * Fields are overwritten only when the child returned data, so a null intent keeps the result
     * and data held before. Without redirect data, the result screen depends on the SDK flag and
     * the result-code check; with redirect data, it depends on the flag and a non-empty app
     * redirect URL, and the result-code check is not used.
     */
    private void onResultFromIdentificationActivity(int resultCode, Intent data) {
        if (data != null) {
            IdentificationResult result = (IdentificationResult) data.getParcelableExtra(IDENTIFICATION_RESULT);
            IdentificationData redirectUrl = data.getParcelableExtra(IDENTIFICATION_DATA);
            identificationResult = result;
            identificationData = redirectUrl;
        }

        // These SDK params decide whether a result screen may be shown at all; both branches below
        // read the same flag.
        final IdentityVideoParams identityVideoParams = IdentityVideoSDK.getInstance().getParams();

        // KeyPoint 1: Nach der Videoident Identification
        if (identificationData == null) {
            //Die App hat keine redirectUrl
            if (identityVideoParams.isVerificationResultViewRequired()) {
                // Wenn die ResultView erwuenscht ist
                if (isResultViewRequiredReferenceToIdentificationResult(identificationResult)) {
                    // The check above returns false for a null result, so identificationResult is
                    // non-null here; with no redirect data the result screen gets a null redirect
                    // target.
                    openVerificationResultActivity(null, identificationResult.isSuccessful());
                } else {
                    // Sofort zurueck
                    returnResult(resultCode, identificationResult);
                }
            } else {
                // Direkt zurueck
                returnResult(resultCode, identificationResult);
            }
        } else {
            if (!TextUtils.isEmpty(identificationData.getRedirectUrlApp()) &&
                    identityVideoParams.isVerificationResultViewRequired()) {
                // Es wurde "redirectUrl" uebergeben und die ResultView ist erwuenscht
                openVerificationResultActivity(identificationData.getRedirectUrlApp(), identificationResult.isSuccessful());
            } else {
                // Redirect data without an app URL, or the flag turned off, skips the result
                // screen.
                returnResult(resultCode, identificationResult);
            }
        }
    }

    private void openIdentificationActivity(@NonNull final String identificationHash) {
        startActivityForResult(IdentificationActivity.getIntent(this, identificationHash), REQUEST_IDENTIFICATION_ACTIVITY);
    }

    private void openIdentificationActivity(@NonNull final IdentificationData identificationData) {
        startActivityForResult(IdentificationActivity.getIntent(this, identificationData), REQUEST_IDENTIFICATION_ACTIVITY);
    }

    private void openStartActivity() {
        startActivityForResult(StartActivity.getIntent(this, StartActivity.LoginMode.LOGIN_AND_START_IDENTIFICATION), REQUEST_START_ACTIVITY);
    }

    private void openVerificationResultActivity(final String redirectUrl, final boolean wasSuccessful) {
        startActivityForResult(VerificationResultActivity.getIntent(this, redirectUrl, wasSuccessful), REQUEST_VERIFICATION_RESULT_ACTIVITY);
    }

    /**
     * With the StartActivity in the flow, the user is sent back to log in again instead of the
     * activity finishing, and result code 4 also shows a short toast first. Without it, the result
     * goes straight to the caller.
     */
    private void returnResult(final int resultCode, @NonNull final IdentificationResult identificationResult) {
        // Mit StartView: zurueck zur StartView
        if (withStartActivity) {
            if (identificationResult != null && identificationResult.getResultCode() == 4) {
                Toast.makeText(this,R.string.itm_vsdk_identification_busy_agents, Toast.LENGTH_SHORT).show();
            }
            openStartActivity();
        } else {
            finishIdentificationWithResult(resultCode, identificationResult);
        }
    }

    /**
     * KeyPoint 0: Startet die Identification mit Hash oder Daten, sonst wird die StartView zum Einloggen geoeffnet.
     */
    private void startIdentification() {
        // Precedence: a non-empty hash wins over identificationData, and the login screen opens
        // only when both are missing.
        if (!TextUtils.isEmpty(identificationHash)) {
            openIdentificationActivity(identificationHash);
        } else if (identificationData != null) {
            // Identification ohne StartView
            openIdentificationActivity(identificationData);
        } else {
            // Einloggen mit der StartView
            openStartActivity();
        }
    }

    //---------------------------------- Android life cycle ------------------------------------//

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Rueckkehr aus der StartView
            case REQUEST_START_ACTIVITY:
                // Back to STATE_START.
                state = STATE_START;
                // A successful login must deliver IdentificationData in the result intent, which
                // is passed straight to IdentificationActivity.
                if (resultCode == RESULT_OK) {
                    openIdentificationActivity((IdentificationData) data.getParcelableExtra(IDENTIFICATION_DATA));
                } else {
                    // A result kept from an earlier identification round takes precedence over one
                    // returned by the StartActivity; either may be null when passed on.
                    if (identificationResult == null && data != null)
                        identificationResult = (IdentificationResult) data.getParcelableExtra(IDENTIFICATION_RESULT);
                    finishIdentificationWithResult(resultCode, identificationResult);

                }
                break;
            case REQUEST_IDENTIFICATION_ACTIVITY:
                // Set before handling, so a state save during the next child launch records that
                // the identification step is done.
                state = STATE_RESULT;
                onResultFromIdentificationActivity(resultCode, data);
                break;
            case REQUEST_VERIFICATION_RESULT_ACTIVITY:
                // Rueckkehr aus der ResultView
                state = STATE_START;

                // Returns the result stored from the identification step; only the result code
                // comes from the result screen.
                returnResult(resultCode, identificationResult);
                break;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation all five fields come from the bundle written in onSaveInstanceState. On a
        // fresh start only the hash is read, and no IDENTIFICATION_DATA extra is taken from the
        // intent.
        if (savedInstanceState != null) {
            identificationHash = savedInstanceState.getString(IDENTIFICATION_HASH);
            identificationData = savedInstanceState.getParcelable(IDENTIFICATION_DATA);
            identificationResult = savedInstanceState.getParcelable(IDENTIFICATION_RESULT);
            withStartActivity = savedInstanceState.getBoolean(WITH_START_ACTIVITY);
            state = savedInstanceState.getInt(STATE);
        } else {
            identificationHash = getIntent().getStringExtra(IDENTIFICATION_HASH);
            withStartActivity = TextUtils.isEmpty(identificationHash);
        }

        // After recreation or in STATE_RESULT nothing is launched; the flow waits for the pending child result.
        if (savedInstanceState == null && state == STATE_START) {
            startIdentification();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle savedInstanceState) {
        // Writes the same keys onCreate reads back, so the two lists must be kept in step when
        // state is added.
        savedInstanceState.putString(IDENTIFICATION_HASH, identificationHash);
        savedInstanceState.putParcelable(IDENTIFICATION_DATA, identificationData);
        savedInstanceState.putParcelable(IDENTIFICATION_RESULT, identificationResult);
        savedInstanceState.putBoolean(WITH_START_ACTIVITY, withStartActivity);
        savedInstanceState.putInt(STATE, state);

        super.onSaveInstanceState(savedInstanceState);
    }
}
