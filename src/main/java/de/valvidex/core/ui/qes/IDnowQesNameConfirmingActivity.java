/*
 * Shows the ident session's full name for the user to confirm before signing. A confirm button is
 * wired to StartIdentClickListener, and the close button and a "Details incorrect?" link are both
 * wired to CancelClickListener. onCreate sets up every text, colour and listener and builds a
 * network callback, which onResume registers and onStop unregisters. Back presses lead to an abort
 * confirmation, or close the abort reason screen when a reason is optional. onAttachFragment wires
 * both abort fragments so that a confirmed abort reaches cancelIdentification, which reports
 * CANCELLED through the shared IDnowOrchestrator and finishes the activity.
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
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.main.AbortConfirmationFragment;
import de.valvidex.core.ui.main.AbortReasonFragment;
import de.valvidex.core.util.IDnowCommonUtils;

import app.IdentSession;
import app.PlatformSettings;
import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.ConnectionStateUpdater;
import app.core.FontLoader;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import shared.CancelClickListener;
import shared.StartIdentClickListener;

/**
 * Confirmation screen that shows the name of the ident session and routes back presses and
 * fragment results into a cancelled identification.
 */
public class IDnowQesNameConfirmingActivity extends BaseNetworkActivity {
    public static final int STATE_DEFAULT = 0;
    /**
     * Public, and set disabled in onCreate. Nothing in this class enables it again, so any change
     * to its enabled state comes from outside this class.
     */
    public IDnowPrimaryButton confirmButton;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.idnow_activity_qes_name_confirming);
        Analytics.attachActivity(this);
        Analytics.setupActivity(this);

        LottieAnimationView closeButton = findViewById(R.id.idnow_close_button);
        // The close button is a Lottie view whose animation FragmentNavigator loads from the named
        // asset and raw resource. Its "disabledState" layer is then tinted with the theme's button
        // grey.
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeButton.setOnClickListener(new CancelClickListener(this));

        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        TextView headerText = findViewById(R.id.header);
        // Each text here comes from NameOverrides.resolveOverride, which takes a key and the
        // English default shown beside it. The message, label, button and link follow the same
        // pattern.
        headerText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.header", "Confirm to continue"));
        IDnowCommonUtils.applyTypeface(this, headerText, "regular");

        TextView messageText = findViewById(R.id.message);
        messageText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.message", "To begin the signing process, please ensure the name is correct."));
        messageText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
        IDnowCommonUtils.applyTypeface(this, messageText, "regular");

        TextView nameLabel = findViewById(R.id.name_label);
        nameLabel.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.nameLabel", "Name"));
        nameLabel.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2));
        IDnowCommonUtils.applyTypeface(this, nameLabel, "regular");

        TextView fullNameText = findViewById(R.id.full_name);
        // The name is read once from the IdentSession singleton when the screen is created.
        // Nothing in this class refreshes it later.
        fullNameText.setText(IdentSession.getInstance().fullName);
        fullNameText.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));
        IDnowCommonUtils.applyTypeface(this, fullNameText, "bold");

        confirmButton = findViewById(R.id.confirm_button);
        confirmButton.setEnabled(false);
        confirmButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.confirmButton", "Confirm"));
        confirmButton.setOnClickListener(new StartIdentClickListener(this));

        TextView incorrectDetailsButton = findViewById(R.id.incorrect);
        incorrectDetailsButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.nameConfirmation.incorrectDetailsButton", "Details incorrect?"));
        incorrectDetailsButton.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));
        IDnowCommonUtils.applyTypeface(this,incorrectDetailsButton, "regular");

        // This replaces the plain colour set two lines above. Android uses the first state set
        // that matches, so a pressed link shows GRAY_2 and the empty set catches every other state
        // with PRIMARY. If the two rows were swapped, the empty set would always win.
        incorrectDetailsButton.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2),ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY)}));
        // This uses the same listener type as the close button, so both ways out go through the
        // same cancel handling.
        incorrectDetailsButton.setOnClickListener(new CancelClickListener(this));

        ThemeColors.applyStatusBar(this);
        // networkCallback is a field inherited from BaseNetworkActivity. It is built only here and
        // registered in onResume. Each change is posted to the UI thread as a
        // ConnectionStateUpdater carrying true when a network becomes available and false when it
        // is lost.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                runOnUiThread(new ConnectionStateUpdater(IDnowQesNameConfirmingActivity.this, true));
            }

            @Override
            public void onLost(Network network) {
                runOnUiThread(new ConnectionStateUpdater(IDnowQesNameConfirmingActivity.this, false));
                showErrorDialog(getResources().getString(R.string.idnow_platform_error_noConnection));
            }
        };
    }

    /**
     * super is never called, so back never finishes this activity directly. While the abort
     * reason screen is visible, back removes it only when a reason is not mandatory, and
     * otherwise does nothing.
     */
    @Override
    public void onBackPressed() {
        Fragment abortReasonFragment = AbortReasonFragment.findInstance(this);
        if(abortReasonFragment != null && abortReasonFragment.isVisible()){
            if (!PlatformSettings.getInstance().abortReasonMandatory)
                FragmentNavigator.removeFragment(this, AbortReasonFragment.class);

        } else {
            // This branch also runs when the reason screen exists but is hidden. In that case back
            // shows the abort confirmation inside qes_confirm_root.
            AbortConfirmationFragment.show(this, R.id.qes_confirm_root);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Callbacks are assigned each time a fragment attaches, including fragments the fragment
        // manager restores after recreation. This keeps them pointing at the current activity
        // instance rather than a destroyed one.
        if(fragment instanceof AbortConfirmationFragment){
            ((AbortConfirmationFragment)fragment).callback = new AbortConfirmationFragment.ResultCallback() {
                @Override
                public void onResult(Boolean pressedOk) {
                    // The dialog is removed before the answer is checked, so it closes whether or
                    // not OK was pressed. Only OK goes on to cancel.
                    FragmentNavigator.removeFragment(IDnowQesNameConfirmingActivity.this, AbortConfirmationFragment.class);
                    if (pressedOk)
                        cancelIdentification(IDnowQesNameConfirmingActivity.this);
                }
            };
        } else if(fragment instanceof AbortReasonFragment){
            ((AbortReasonFragment) fragment).listener = new AbortReasonFragment.FeedbackListener() {
                @Override
                public void onAbortConfirmed() {
                    // Confirming on the reason screen cancels straight away, with no second
                    // confirmation dialog.
                    cancelIdentification(IDnowQesNameConfirmingActivity.this);
                }
            };
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The session and timed event opened here are closed in onStop in reverse order. Each
        // visible period therefore yields one timed "TS_Confirm name Screen" event.
        Analytics.startSession(this);
        Analytics.logEvent("Confirm name screen shown");
        Analytics.startTimedEvent("TS_Confirm name Screen");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The callback is registered on every resume and unregistered in onStop.
        registerNetworkCallback();
    }

    @Override
    public void onStop() {
        Analytics.endTimedEvent("TS_Confirm name Screen");
        Analytics.stopSession();
        unregisterNetworkCallback();
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any returned result closes this screen, whatever its request code, result code or data.
        finish();
    }

    // Reports a cancelled identification to the host app and closes this screen.
    public static void cancelIdentification(IDnowQesNameConfirmingActivity activity) {
        // Font state is reset and the orchestrator's ident cancelled first. Controllers are then
        // released before the result is handed to resultListener.
        FontLoader.reset();

        IDnowOrchestrator.getInstance().cancelIdent();
        IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
        IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
        orchestrator.releaseControllers();
        // The CANCELLED result with an empty message reaches the host before orchestrator.identActivity is
        // cleared and this screen closes.
        orchestrator.resultListener.onIdentResult(result);
        orchestrator.identActivity = null;

        activity.finish();
    }
}
