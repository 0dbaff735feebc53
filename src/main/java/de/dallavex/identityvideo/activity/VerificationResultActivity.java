/*
 * Shows the final outcome of an identification, success or failure, as read from the starting
 * intent. It closes when the user taps the finish button or the toolbar close button. getIntent
 * builds the intent whose two extras onCreate reads. On success it either opens the redirect URL
 * or, when there is none, may show a non-cancelable rating dialog; with either outcome it hands
 * the presence-service stop to Utils.fireAndForget. Closing after a success clears the last
 * surname and password held by StartActivity and sets RESULT_OK.
 */
package de.dallavex.identityvideo.activity;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.dallavex.identityvideo.activity.rateme.RateMeDialogFragment;
import de.dallavex.identityvideo.modules.log.Logger;
import de.dallavex.identityvideo.sdk.IdentityVideoParams;
import de.dallavex.identityvideo.sdk.IdentityVideoSDK;
import de.dallavex.identityvideo.sdk.R;
import de.dallavex.identityvideo.sdk.ToolbarButton;
import de.dallavex.identityvideo.services.PusherPresenceChannelService;
import de.dallavex.identityvideo.utils.Utils;

import java.util.Arrays;

public class VerificationResultActivity extends BaseActivity implements View.OnClickListener {

    public static final String REDIRECT_URL_APP = "REDIRECT_URL_APP";
    private AppCompatImageView resultIcon;
    private TextView resultMessage;
    private Button finishButton;
    /**
     * Read from the "result" extra, defaulting to false when the extra is absent. It drives the
     * text, the icon, the redirect and the activity result.
     */
    private boolean isSuccessful;

    /**
     * Package names for which the rating dialog is always shown.
     */
    private static final String[] IDENTITY_APPLICATION_IDS = {
            "de.dallavex.identityvideo",
            "de.dallavex.alditalk"
    };

    public SharedPreferences sharedPreferences;

    @Override
    public boolean keepScreenOn() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.itm_vsdk_activity_verificationresult);

        sharedPreferences = getSharedPreferences("de.dallavex.PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);

        // Null or empty when the caller passed no redirect, which sends a success down the
        // rating-dialog path.
        String redirect_url = getIntent().getStringExtra(REDIRECT_URL_APP);
        isSuccessful = getIntent().getBooleanExtra("result", false);

        setMenuButton(R.drawable.itm_vsdk_close, ToolbarButton.RIGHT);
        setTitle("");

        IdentityVideoParams params = IdentityVideoSDK.getInstance().getParams();
        initializeView();
        customizeViews(redirect_url, params);
    }

    private void initializeView() {
        resultIcon = findViewById(R.id.result_icon);
        resultMessage = findViewById(R.id.result_message);
        finishButton = findViewById(R.id.finish_button);
        finishButton.setOnClickListener(this);
    }

    private void customizeViews(String redirectUrl, IdentityVideoParams params) {
        finishButton.setVisibility(View.VISIBLE);

        resultMessage.setText(isSuccessful ? R.string.itm_vsdk_result_status_success : R.string.itm_vsdk_result_status_failed);
        resultIcon.setImageResource(isSuccessful ? R.drawable.itm_vsdk_confirmation : R.drawable.itm_vsdk_confirmationfailed);

        if (isSuccessful) {
            if (!TextUtils.isEmpty(redirectUrl)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(redirectUrl));
                // Opens the URL in whatever handles ACTION_VIEW for it. This activity is not
                // finished, so it stays underneath.
                startActivity(intent);
            } else {
                showRateMeDialog();
            }
        }

        // Runs for both success and failure, so the presence service is asked to stop whatever the
        // result.
        Utils.fireAndForget(() -> stopPusherService());
    }

    private void stopPusherService() throws Exception {
        PusherPresenceChannelService.stopService(this);
    }

    /**
     * Check if RateMeDialog should be shown
     */
    private void showRateMeDialog() {
        // Shown when the app's package is listed or the SDK params enable rating; either condition
        // is enough.
        if (Arrays.asList(IDENTITY_APPLICATION_IDS).contains(getPackageName()) ||
                IdentityVideoSDK.getInstance().getParams().isRatingEnable()
        ) {
            FragmentManager fm = getFragmentManager();
            DialogFragment editNameDialogFragment = RateMeDialogFragment.newInstance();
            // Made non-cancelable, so pressing back or tapping outside does not dismiss it.
            editNameDialogFragment.setCancelable(false);
            editNameDialogFragment.show(fm, RateMeDialogFragment.TAG);
        }
    }

    private void finishActivity() {
        // On failure no result is set, so the caller receives the default RESULT_CANCELED.
        if (isSuccessful) {
            try {
                StartActivity.LAST_SURNAME = null;
                StartActivity.LAST_PASSWORD = null;
            } catch (Exception ignored) {
            }

            setResult(Activity.RESULT_OK);
        }

        finish();
    }

    @Override
    public void onRightMenuButtonClicked() {
        finishActivity();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.finish_button) {
            Logger.log(isSuccessful ? "VICompleted" : "VIGone");
            finishActivity();
        }
    }

    /**
     * Builds the launch intent, and the "result" key here must match the one onCreate reads.
     */
    public static Intent getIntent(Context ctx, String redirectUrlApp, boolean result) {
        Intent intent = new Intent(ctx, VerificationResultActivity.class);
        intent.putExtra(REDIRECT_URL_APP, redirectUrlApp);
        intent.putExtra("result", result);
        return intent;
    }
}
