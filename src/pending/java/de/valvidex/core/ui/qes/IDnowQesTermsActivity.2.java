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
import de.valvidex.core.ui.b;
import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.main.l;
import de.valvidex.core.ui.main.t;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.Analytics;
import app.core.AppConfig3;
import app.core.BaseNetworkActivity;
import app.core.EnabledUpdater;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.QesTermsClickListener;
import app.core.QesTermsClickListener2;
import app.core.QesTermsToggleListener;
import app.core.FontLoader;
import app.core.StartIdentClickListener;
import app.core.TermsCheckedListener;

/**
 * Terms screen where a checkbox records consent before identification can start; the consent state
 * survives recreation through the saved bundle.
 */
// The rest of this class: members whose types are not in the build yet.
public class IDnowQesTermsActivity extends BaseNetworkActivity {


    public IDnowLottieCheckBox termsCheckBox;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        setContentView(R.layout.idnow_activity_qes_terms);

        Analytics.attachActivity(this);
        Analytics.setupActivity(this);

        TextView title = findViewById(R.id.consentScreenHeader);
        title.setText("Terms & Conditions");
        IDnowCommonUtils.f(this, title, "regular");

        TextView cancel = findViewById(R.id.cancel);
        cancel.setText(NameOverrides.shortName("idnow.platform.consent.v2.cancel"));
        cancel.setTextColor(b.a(b.a.GRAY_2));
        IDnowCommonUtils.f(this, cancel, "regular");

        // Overrides the GRAY_2 color set above: PRIMARY while pressed, GRAY_2 otherwise. The
        // pressed entry must stay first, because the empty state matches everything.
        cancel.setTextColor(new ColorStateList(new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                new int[]{b.a(b.a.PRIMARY), b.a(b.a.GRAY_2)}));

        documentHeaderView = findViewById(R.id.checkScreenDocumentHeader);
        documentHeaderView.setText("I agree to the Terms of Service and Privacy Policy of IDnow and Namirial.");
        documentHeaderView.setTextColor(b.a(b.a.TEXT));
        IDnowCommonUtils.f(this, documentHeaderView, "regular");

        LottieAnimationView closeButton = findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", b.a(b.a.BUTTON_GREY));
        closeButton.setOnClickListener(new QesTermsClickListener(this));

        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        termsCheckBox = findViewById(R.id.privacy_item_body_checkbox);
        // The description matches the initial unchecked state; restoring a checked state does not
        // update it here.
        termsCheckBox.setContentDescription(NameOverrides.shortName("idnow.platform.label.checkbox.unchecked"));
        FragmentNavigator.loadAnimation(termsCheckBox, "animation_checkbox.json", R.raw.animation_checkbox);
        termsCheckBox.setOnCheckedChangeListener(new TermsCheckedListener(this));

        documentHeaderView.setOnClickListener(new QesTermsToggleListener(this));

        startIdentButton = findViewById(R.id.buttonStartIdent);
        // Starts disabled; other code holding the public field decides when it is enabled.
        startIdentButton.setEnabled(false);
        startIdentButton.setText(NameOverrides.shortName("idnow.platform.qes.contract.intro.continueButton"));
        startIdentButton.setOnClickListener(new StartIdentClickListener(this));

        cancel.setOnClickListener(new QesTermsClickListener2(this));

        b.b(this);
        // Registered in onResume and unregistered in onStop; both paths reach the UI through
        // notifyConnectivity, which posts to the main thread.
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyConnectivity(IDnowQesTermsActivity.this, true);
            }

            @Override
            public void onLost(Network network) {
                notifyConnectivity(IDnowQesTermsActivity.this, false);
                showErrorDialog(getResources().getString(R.string.idnow_platform_error_noConnection));
            }
        };
    }




    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key must match the one read in onRestoreInstanceState.
        final boolean isChecked = termsCheckBox.u;
        outState.putBoolean("term_of_service_data", isChecked);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            // A missing key reads as false. termsAccepted changes only here, so it stays false on
            // a fresh start.
            termsAccepted = savedInstanceState.getBoolean("term_of_service_data");
            // A restored false leaves the checkbox in its onCreate state; only true drives these
            // two calls, which run in this order.
            if (termsAccepted) {
                termsCheckBox.setChecked(true);
                termsCheckBox.toggle();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Same back handling as the name screen: a visible t fragment is removed only when
        // AppConfig3 is not active, and super is never called.
        Fragment abortReasonFragment = t.q(this);
        if(abortReasonFragment != null && abortReasonFragment.isVisible()){
            if (!AppConfig3.getInstance().active)
                FragmentNavigator.removeFragment(this, AbortReasonFragment.class);

        } else {
            l.q(this, R.id.qes_terms_root);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if(fragment instanceof l){
            ((l)fragment).a = new l.a() {
                @Override
                public void a(Boolean pressedOk) {
                    FragmentNavigator.removeFragment(IDnowQesTermsActivity.this, l.class);
                    if (pressedOk)
                        cancelIdentification(IDnowQesTermsActivity.this);
                }
            };
        } else if(fragment instanceof t){
            ((AbortReasonFragment) fragment).a_4 = new AbortReasonFragment.a() {
                @Override
                public void a() {
                    cancelIdentification(IDnowQesTermsActivity.this);
                }
            };
        }
    }



    public static void notifyConnectivity(IDnowQesTermsActivity activity, boolean connected) {
        // Posts to the main thread because network callbacks arrive on a background thread.
        activity.runOnUiThread(new EnabledUpdater(activity,connected, 4));
    }

}
