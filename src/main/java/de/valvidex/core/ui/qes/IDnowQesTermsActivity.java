/*
 * Shows the terms screen whose start button stays disabled until the terms are ticked and a
 * network is present. onCreate sets the texts, colours and listeners and builds a network callback
 * that calls notifyConnectivity, which recomputes the button from termsAccepted and the connection
 * flag. The checkbox state is written to the saved-instance bundle and replayed onto the checkbox
 * on restore. Back presses, the cancel text and the two abort fragments lead to
 * cancelIdentification, which reports CANCELLED through IDnowOrchestrator and finishes the
 * activity.
 */
package de.valvidex.core.ui.qes;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.core.IDnowOrchestrator;
import de.valvidex.core.IDnowResult;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.main.AbortConfirmationFragment;
import de.valvidex.core.ui.main.AbortReasonFragment;
import de.valvidex.core.util.IDnowCommonUtils;

import app.PlatformSettings;
import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.QesTermsClickListener;
import app.core.QesTermsToggleListener;
import app.core.TermsCheckedListener;
import shared.CancelClickListener;
import shared.StartIdentClickListener;

public class IDnowQesTermsActivity extends BaseNetworkActivity {
    public final static int STATE_DEFAULT = 0;
    public TextView documentHeaderView;
    /**
     * Starts false. onRestoreInstanceState sets it from the saved checkbox state, and
     * notifyConnectivity reads it to gate startIdentButton.
     */
    public boolean termsAccepted = false;
    public IDnowPrimaryButton startIdentButton;
    /**
     * Its public checked field is the value that onSaveInstanceState stores.
     */
    public IDnowLottieCheckBox termsCheckBox;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.idnow_activity_qes_terms);

        Analytics.attachActivity(this);
        Analytics.setupActivity(this);

        TextView title = findViewById(R.id.consentScreenHeader);
        // The title is a fixed string. The cancel text below, by contrast, comes from
        // NameOverrides.shortName.
        title.setText("Terms & Conditions");
        IDnowCommonUtils.applyTypeface(this, title, "regular");

        TextView cancel = findViewById(R.id.cancel);
        cancel.setText(NameOverrides.shortName("idnow.platform.consent.v2.cancel"));
        cancel.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2));
        IDnowCommonUtils.applyTypeface(this, cancel, "regular");

        // Pressed shows PRIMARY and any other state shows GRAY_2, which is the reverse of the link
        // colours on the name confirmation screen. The pressed row must come first, because the
        // empty state set matches everything.
        cancel.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY), ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2)}));

        documentHeaderView = findViewById(R.id.checkScreenDocumentHeader);
        documentHeaderView.setText("I agree to the Terms of Service and Privacy Policy of IDnow and Namirial.");
        documentHeaderView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
        IDnowCommonUtils.applyTypeface(this, documentHeaderView, "regular");

        LottieAnimationView closeButton = findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        // The close button uses QesTermsClickListener, while the cancel text uses
        // CancelClickListener. The two exits therefore have separate handlers.
        closeButton.setOnClickListener(new QesTermsClickListener(this));

        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        termsCheckBox = findViewById(R.id.privacy_item_body_checkbox);
        // The description starts at the unchecked label, and nothing in this class changes it.
        termsCheckBox.setContentDescription(NameOverrides.shortName("idnow.platform.label.checkbox.unchecked"));
        FragmentNavigator.loadAnimation(termsCheckBox, "animation_checkbox.json", R.raw.animation_checkbox);
        // The checkbox and the header text are two tap targets, each with its own listener:
        // TermsCheckedListener for checkbox changes and QesTermsToggleListener for taps on the
        // header.
        termsCheckBox.setOnCheckedChangeListener(new TermsCheckedListener(this));

        documentHeaderView.setOnClickListener(new QesTermsToggleListener(this));

        startIdentButton = findViewById(R.id.buttonStartIdent);
        // Starts disabled until the terms checkbox is ticked.
        startIdentButton.setEnabled(false);
        startIdentButton.setText(NameOverrides.shortName("idnow.platform.qes.contract.intro.continueButton"));
        startIdentButton.setOnClickListener(new StartIdentClickListener(this));

        cancel.setOnClickListener(new CancelClickListener(this));

        ThemeColors.applyStatusBar(this);
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // The button state is recomputed on every availability change, not only the first
                // one.
                notifyConnectivity(IDnowQesTermsActivity.this, true);
            }

            @Override
            public void onLost(Network network) {
                notifyConnectivity(IDnowQesTermsActivity.this, false);
                // Besides disabling the button, losing the network shows the no-connection error
                // text from resources.
                showErrorDialog(getResources().getString(R.string.idnow_platform_error_noConnection));
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // This saves the checkbox's own checked field, not termsAccepted, so the bundle holds what
        // the user last saw ticked.
        final boolean isChecked = termsCheckBox.checked;
        outState.putBoolean("term_of_service_data", isChecked);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as false.
            termsAccepted = savedInstanceState.getBoolean("term_of_service_data");
            // For example, a saved true sets termsAccepted to true, clears the box and toggles it
            // once. The box is restored through toggle rather than set checked directly.
            if (termsAccepted) {
                termsCheckBox.setChecked(false);
                termsCheckBox.toggle();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same back handling as the consent screen: a visible abort reason screen is removed only
        // when a reason is not mandatory, and super is never called.
        Fragment abortReasonFragment = AbortReasonFragment.findInstance(this);
        if(abortReasonFragment != null && abortReasonFragment.isVisible()){
            if (!PlatformSettings.getInstance().abortReasonMandatory)
                FragmentNavigator.removeFragment(this, AbortReasonFragment.class);

        } else {
            // A reason screen that exists but is hidden also falls through to here and shows the
            // abort confirmation inside qes_terms_root.
            AbortConfirmationFragment.show(this, R.id.qes_terms_root);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // The callbacks are set on every attach, including restored fragments, so they always
        // refer to this activity instance.
        if(fragment instanceof AbortConfirmationFragment){
            ((AbortConfirmationFragment)fragment).callback = new AbortConfirmationFragment.ResultCallback() {
                @Override
                public void onResult(Boolean pressedOk) {
                    // The confirmation is removed whatever the answer. Only pressedOk true cancels
                    // the identification.
                    FragmentNavigator.removeFragment(IDnowQesTermsActivity.this, AbortConfirmationFragment.class);
                    if (pressedOk)
                        cancelIdentification(IDnowQesTermsActivity.this);
                }
            };
        } else if(fragment instanceof AbortReasonFragment){
            ((AbortReasonFragment) fragment).listener = new AbortReasonFragment.FeedbackListener() {
                @Override
                public void onAbortConfirmed() {
                    cancelIdentification(IDnowQesTermsActivity.this);
                }
            };
        }
    }

    /**
     * For example, with termsAccepted true, onAvailable enables the button and a later onLost
     * disables it again. With termsAccepted false the button stays disabled even while online.
     */
    public static void notifyConnectivity(IDnowQesTermsActivity activity, boolean connected) {
        // Posts to the main thread because network callbacks arrive on a background thread. The
        // button is enabled only when the terms are accepted and the network is there.
        activity.runOnUiThread(() -> activity.startIdentButton.setEnabled(activity.termsAccepted && connected));
    }

    @Override
    public void onStart() {
        super.onStart();

        // Only the analytics session is opened here, with no timed event. onStop closes it.
        Analytics.startSession(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration happens on each resume and is undone in onStop.
        registerNetworkCallback();
    }

    @Override
    public void onStop() {
        Analytics.stopSession();
        unregisterNetworkCallback();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Whatever the codes or data of the returned result, this screen finishes.
        finish();
    }

    // Reports a cancelled identification to the host app and closes this screen.
    public static void cancelIdentification(IDnowQesTermsActivity activity) {
        // The order of steps is: reset fonts, cancel the ident, build the CANCELLED result,
        // release controllers, notify the host, clear identActivity and finish.
        FontLoader.reset();

        IDnowOrchestrator.getInstance().cancelIdent();
        IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
        IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
        orchestrator.releaseControllers();
        // The host receives CANCELLED with an empty message before orchestrator.identActivity is nulled and
        // the activity finishes.
        orchestrator.resultListener.onIdentResult(result);
        orchestrator.identActivity = null;

        activity.finish();
    }
}
