/*
 * Runs the code-entry screen of the signing step. onCreateView inflates the layout, binds and
 * styles the header, message, code field, resend text, sign button and close button, and routes
 * their taps to onClick. onActivityCreated runs after that binding, fills the texts from override
 * keys with built-in defaults, and installs a connection listener on the host activity. Three
 * places set the sign button's enabled state: the CodeTextWatcher on the code field, the
 * connection listener, and the network check in onResume. The analytics timer starts in
 * onActivityCreated and stops in onDestroy.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.Analytics;
import app.IdentSession;
import app.core.CodeTextWatcher;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

/**
 * Code-entry screen of the signing step. The sign and resend taps both report
 * SessionState.ESIGNING_ENTER_OTP, and only IdentSession.otpAction tells them apart.
 */
public class QesSignFragment extends Fragment implements View.OnClickListener {
    public TextView headerText;
    public TextView messageText;
    public EditText codeInput;
    public TextView resendButton;
    public IDnowPrimaryButton signButton;
    private static final int DEFAULT_VALUE = 0;

    public QesSignFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        headerText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.sign.header", "Sign"));
        String msg = NameOverrides.resolveOverride("idnow.platform.qes.contract.sign.message", "We have sent a 6-digit code to this mobile number $(number)");
        // The $(number) placeholder becomes the selected prefix and number joined by one space, so
        // prefix "+49" and number "123456" give "+49 123456". An override text without the
        // placeholder is shown unchanged.
        messageText.setText(msg.replace("$(number)", IdentSession.getInstance().selectedPrefix + " " + IdentSession.getInstance().selectedNumber));
        codeInput.setHint(NameOverrides.resolveOverride("idnow.platform.qes.contract.sign.codeHint", "Enter code here"));
        resendButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.sign.resendCodeButton", "Resend code"));
        signButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.sign.signButton", "Sign documents"));

        // host is captured by the anonymous listener below. Assigning the listener replaces any
        // listener the activity held before, so from here on connection events drive this screen's
        // sign button.
        Activity host = getActivity();
        ((IDnowActivity) host).connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                signButton.setEnabled(false);
                ((IDnowActivity) host).showErrorDialog(host.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored() {
                // On restore the button is enabled only for a non-blank code. A field holding "  "
                // trims to empty and keeps the button disabled.
                signButton.setEnabled(!codeInput.getText().toString().trim().isEmpty());
            }
        };
        Analytics.logEvent("Verification code Screen shown");
        Analytics.startTimer("TS_Verification code screen");
    }

    @Override
    public void onClick(View v) {
        IDnowActivity idNowActivity = (IDnowActivity) getActivity();
        // The sign tap leaves IdentSession.otpAction as it is, so the value a resend tap stored
        // there can still be set when sign is tapped.
        if (v.getId() == R.id.button_sign) {
            Analytics.logEvent("Verification code_Continue Button");
            idNowActivity.onStateChanged(SessionState.ESIGNING_ENTER_OTP);
        } else if (v.getId() == R.id.resend_text) {
            Analytics.logEvent("Resend code clicked");
            IdentSession.getInstance().otpAction = "RESEND";
            idNowActivity.onStateChanged(SessionState.ESIGNING_ENTER_OTP);
        } else if (v.getId() == R.id.idnow_close_button) {
            AbortConfirmationFragment.show(idNowActivity);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.idnow_fragment_qes_sign, container, false);
        headerText = rootView.findViewById(R.id.header_text);
        IDnowCommonUtils.applyTypeface(getContext(), headerText, "regular");
        messageText = rootView.findViewById(R.id.main_text);
        IDnowCommonUtils.applyTypeface(getContext(), messageText, "regular");
        codeInput = rootView.findViewById(R.id.code);
        IDnowCommonUtils.applyTypeface(getContext(), codeInput, "regular");
        codeInput.addTextChangedListener(new CodeTextWatcher(this));
        resendButton = rootView.findViewById(R.id.resend_text);
        resendButton.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));
        IDnowCommonUtils.applyTypeface(getContext(), resendButton, "regular");
        // ColorStateList uses the first state set that matches. The pressed set comes first and
        // the empty set matches every state, so the text is gray while pressed and primary
        // otherwise. This list replaces the plain color set a few lines above.
        ColorStateList csl = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{}
        }, new int[]{
                ThemeColors.getColor(ThemeColors.ColorKey.GRAY_2),
                ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY)
        });
        resendButton.setTextColor(csl);
        resendButton.setOnClickListener(this);



        signButton = rootView.findViewById(R.id.button_sign);
        // The button starts disabled; the code watcher enables it once a code is entered.
        signButton.setEnabled(false);
        signButton.setOnClickListener(this);

        LottieAnimationView closeBtn = rootView.findViewById(R.id.idnow_close_button);
        FragmentNavigator.playAnimation(closeBtn, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeBtn, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeBtn.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        closeBtn.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the timer here rather than in onDestroyView means it covers the fragment's
        // whole life, including any time its view is torn down.
        Analytics.stopTimer("TS_Verification code screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // This check only ever disables the button. With a network present, the button keeps
        // whatever state the watcher or the listener last set.
        if (!IDnowCommonUtils.isNetworkConnected(getContext())) {
            signButton.setEnabled(false);
        }
    }
}
