/*
 * Consent screen that comes before an identification, where the user ticks an animated checkbox
 * next to the terms and privacy policy links and the start button is disabled at first. onCreate
 * fills each view with theme colours and overridden texts and attaches a listener class that is
 * given this activity. Back presses open an abort confirmation, and the abort fragments'
 * callbacks, set in onAttachFragment, call cancelIdentification, which reports a CANCELLED result
 * to the orchestrator's listener and finishes. Connectivity changes are watched from onResume to
 * onStop and posted to the UI thread.
 */
package de.valvidex.core.ui.consent;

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

import app.core.BaseNetworkActivity;
import shared.CancelClickListener;
import shared.CloseClickListener;
import shared.ConnectionStateTask;
import shared.ConsentCheckedListener;
import shared.ConsentMessageClickListener;
import app.core.FontLoader;
import shared.PrivacyPolicyClickListener;
import app.PlatformSettings;
import shared.StartIdentClickListener;
import shared.TermsClickListener;
import app.core.Analytics;
import app.core.NameOverrides;
import app.core.FragmentNavigator;

public class IDnowPrivacyActivity extends BaseNetworkActivity {
  /**
   * Set in onCreate, and onSaveInstanceState reads its checked field directly.
   */
  public IDnowLottieCheckBox checkBox;
  public TextView privacyPolicyView;
  public TextView termsView;
  public IDnowPrimaryButton startButton;
  public TextView documentHeaderView;
  /**
   * Written only in onRestoreInstanceState, from the saved checkbox state.
   */
  public boolean termsAccepted;
  public static final int DEFAULT_VALUE = 0;

  //////////////////
  //// Override ////
  //////////////////
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    this.setContentView(R.layout.idnow_activity_privacy);
    Analytics.attachActivity(this);

    Analytics.setupActivity(this);
    // This timer is stopped in onDestroy, so it runs over the whole life of the screen.
    Analytics.startTimer("TS_TnC Screen");
    Analytics.trackEvent("TnC Screen shown");
    this.startButton = this.findViewById(R.id.buttonStartIdent);
    // The start button begins disabled, and nothing in onCreate enables it again.
    this.startButton.setEnabled(false);

    TextView headerView = this.findViewById(R.id.consentScreenHeader);
    headerView.setText(NameOverrides.shortName("idnow.platform.consent.v2.header"));
    IDnowCommonUtils.applyTypeface(this, headerView, "regular");

    TextView cancelView = this.findViewById(R.id.cancel);
    cancelView.setText(NameOverrides.shortName("idnow.platform.consent.v2.cancel"));

    // This single colour is replaced a few lines below by a list that depends on the pressed
    // state.
    cancelView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2));
    IDnowCommonUtils.applyTypeface(this, cancelView, "regular");

    // Set the colors
    int[][] states = new int[][] {
        new int[] { android.R.attr.state_pressed},
        new int[] {}
    };

    // Sets the values
    int[] colors = new int[] {
        ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY),
        ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2),
    };

    // The empty second row matches any state, so a pressed view takes PRIMARY and every other
    // state takes GRAY_2.
    cancelView.setTextColor(new ColorStateList(states, colors));

    this.documentHeaderView = this.findViewById(R.id.checkScreenDocumentHeader);
    this.documentHeaderView.setText(NameOverrides.shortName("idnow.platform.consent.v2.message"));
    this.documentHeaderView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.TEXT));

    LottieAnimationView idnowCloseButton = this.findViewById(R.id.idnow_close_button);
    FragmentNavigator.loadAnimation(
        idnowCloseButton,
        "animation_close.json",
        R.raw.animation_close_button
    );
    FragmentNavigator.setLayerColor(idnowCloseButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
    idnowCloseButton.setOnClickListener(new CloseClickListener(this));

    idnowCloseButton.setContentDescription(
        NameOverrides.shortName("idnow.platform.label.close")
    );

    this.checkBox = this.findViewById(R.id.privacy_item_body_checkbox);
    this.privacyPolicyView = this.findViewById(R.id.textViewPrivacyPolicy);

    this.privacyPolicyView.setPaintFlags(privacyPolicyView.getPaintFlags());
    privacyPolicyView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));

    FragmentNavigator.loadAnimation(
        this.checkBox,
        "animation_checkbox.json",
        R.raw.animation_checkbox
    );
    this.termsView = this.findViewById(R.id.textTermsOfService);

    this.termsView.setPaintFlags(this.termsView.getPaintFlags());
    this.termsView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));

    this.checkBox.setContentDescription(
      NameOverrides.shortName("idnow.platform.label.checkbox.unchecked")
    );
    // IDnowLottieCheckBox calls this listener in two cases: when a check animation ends, and
    // straight away when the box is unchecked.
    this.checkBox.setOnCheckedChangeListener(new ConsentCheckedListener(this));

    privacyPolicyView.setOnClickListener(new PrivacyPolicyClickListener(this));

    this.termsView.setOnClickListener(new TermsClickListener(this));

    this.documentHeaderView.setOnClickListener(new ConsentMessageClickListener(this));

    this.startButton.setText(NameOverrides.shortName("idnow.platform.consent.v2.proceedButton"));
    this.startButton.setOnClickListener(new StartIdentClickListener(this));
    cancelView.setOnClickListener(new CancelClickListener(this));
    // Color the status bar
    ThemeColors.applyStatusBar(this);

    String terms = NameOverrides.shortName("idnow.platform.consent.v2.terms");
    String privacyPolicy = NameOverrides.shortName("idnow.platform.consent.v2.privacyPolicy");

    this.privacyPolicyView.setText(privacyPolicy);

    this.termsView.setText(terms);

    IDnowCommonUtils.applyTypeface(this, this.documentHeaderView, "regular");
    IDnowCommonUtils.applyTypeface(this, this.privacyPolicyView, "regular");
    IDnowCommonUtils.applyTypeface(this, this.termsView, "regular");

    getSupportFragmentManager();


    // The callback is assigned here and registered in onResume, and onCreate always runs before
    // the first onResume.
    this.networkCallback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onAvailable(Network network) {
        // ConnectivityManager delivers these callbacks off the main thread, so the state change
        // goes through postConnectionState, which posts it to the UI thread.
        IDnowPrivacyActivity.postConnectionState(
            IDnowPrivacyActivity.this, true);
      }

      @Override
      public void onLost(Network network) {
        IDnowPrivacyActivity.postConnectionState(
            IDnowPrivacyActivity.this, false);
        showErrorDialog(IDnowPrivacyActivity.this.getResources().getString(R.string.idnow_platform_error_noConnection));

      }
    };
  }

  @Override public void onResume() {
    super.onResume();
    // The callback is registered on every resume and unregistered in onStop.
    registerNetworkCallback();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    // The checkbox field is saved rather than termsAccepted, so a restore brings back what the box
    // showed.
    outState.putBoolean("term_of_service_data", checkBox.checked);
  }

  @Override public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);

    if (savedInstanceState != null) {
      // On restore with true, setChecked(false) cancels the animation, resets the progress and
      // reports unchecked at once. toggle() then calls setChecked(true), which plays the
      // animation, and the listener hears true when it ends.
      this.termsAccepted = savedInstanceState.getBoolean("term_of_service_data");
      if (termsAccepted) {
        this.checkBox.setChecked(false);
        this.checkBox.toggle();
      }
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // The analytics session opened here is closed in onStop.
    Analytics.startSession(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Any result from an activity started by this one finishes the screen, whatever the request
    // and result codes are.
    this.finish();
  }

  @Override public void onStop() {
    Analytics.stopSession();
    unregisterNetworkCallback();
    super.onStop();
  }


  /**
   * This method is for handling fragments that are returned to the activity
   *
   * @param fragment is the respective fragment sent from the OS.
   */
  @Override
  public void onAttachFragment(Fragment fragment) {
    // This runs on every attach, including fragments restored after the activity is recreated, so
    // the callback fields of those fragments are set again each time.
    if (fragment instanceof AbortConfirmationFragment) {
      AbortConfirmationFragment abortFragment = (AbortConfirmationFragment) fragment;
      abortFragment.callback = new AbortConfirmationFragment.ResultCallback() {
        @Override
        public void onResult(Boolean value) {
          // The confirmation fragment is removed in both cases, and only a true answer goes on to
          // cancel the identification.
          FragmentNavigator.removeFragment(IDnowPrivacyActivity.this, AbortConfirmationFragment.class);
          if (value) {
            cancelIdentification(IDnowPrivacyActivity.this);
          }
        }
      };
    } else if (fragment instanceof AbortReasonFragment) {
      AbortReasonFragment abortFragment = (AbortReasonFragment) fragment;

      abortFragment.listener = new AbortReasonFragment.FeedbackListener() {
        @Override
        public void onAbortConfirmed() {
          cancelIdentification(IDnowPrivacyActivity.this);
        }
      };
    }
  }

  /**
   * This method is for canceling the identification from this screen
   *
   * @param privacyActivity is the instance of the activity to finish
   */
  public static void cancelIdentification(IDnowPrivacyActivity privacyActivity) {
    // The font cache is reset and the ident cancelled first. The controllers are then released
    // before the result listener receives CANCELLED with an empty message, and finally the
    // orchestrator's activity reference is cleared and the screen finishes.
    FontLoader.reset();
    IDnowOrchestrator.getInstance().cancelIdent();
    IDnowOrchestrator orchestrator = IDnowOrchestrator.getInstance();
    IDnowResult result = new IDnowResult(IDnowResult.IDnowStatusCode.CANCELLED, "");
    orchestrator.releaseControllers();
    // resultListener must already be set on the orchestrator before this call.
    orchestrator.resultListener.onIdentResult(result);
    orchestrator.identActivity = null;
    // Finish the activity
    privacyActivity.finish();
  }

  @Override
  public void onBackPressed() {
    // A visible reason fragment takes the back press. It is removed only when a reason is not
    // mandatory; otherwise the press does nothing.
    Fragment reasonFragment = AbortReasonFragment.findInstance(this);

    if (reasonFragment != null && reasonFragment.isVisible()) {
      if (!PlatformSettings.getInstance().abortReasonMandatory) {
        FragmentNavigator.removeFragment(this, AbortReasonFragment.class);
      }
      return;
    }
    Analytics.trackEvent("TnC_Cancel Button");
    // In every other case the press is tracked and opens the abort confirmation in the privacy
    // root container, and its answer comes back through the callback set in onAttachFragment.
    AbortConfirmationFragment.show(this, R.id.id_list_privacy_root);
  }

  public static void postConnectionState(
      IDnowPrivacyActivity activity,
      boolean isConnected
  ) {
    // runOnUiThread runs the task at once when called on the UI thread and otherwise posts it.
    activity.runOnUiThread(new ConnectionStateTask(activity, isConnected, 1));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // This closes the timer that onCreate started.
    Analytics.stopTimer("TS_TnC Screen");
  }
}
