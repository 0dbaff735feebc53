/*
 * Shows the signing consent screen: it fills its texts from the ident session according to the
 * signing flow, offers two approval checkboxes and enables the continue button only when
 * conditions allow. onCreateView inflates the views, attaches the checkbox listeners and starts
 * with continue disabled; onActivityCreated sets the texts and installs a connection listener on
 * the host activity. That listener disables continue when the connection drops and, when it
 * returns, enables it only if firstChecked and secondChecked are both true, while onResume
 * disables it whenever there is no network. Continue moves the session to the consent-and-SMS
 * state, and close opens the abort confirmation.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowLottieCheckBox;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Objects;

import app.core.ApprovalCheckListener;
import app.IdentSession;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.SecondApprovalCheckListener;
import app.core.UrlClickSpan;
import app.core.Analytics;
import app.core.NameOverrides;

public class SigningDataFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_RESULT = 0;

    public TextView mainText;
    public TextView firstText;
    public TextView secondText;
    public TextView headerText;
    public IDnowLottieCheckBox firstCheckbox;
    public IDnowLottieCheckBox secondCheckbox;
    public IDnowPrimaryButton continueButton;

    /**
     * Both must be true before a restored connection re-enables continue.
     */
    public boolean firstChecked = false;
    public boolean secondChecked = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A null signingFlow throws here. The bank transfer types and unknown values keep the layout
        // texts, but the header and button below are always set.
        switch (IdentSession.getInstance().signingFlow) {
            // QES_ONLY sets the main text as plain text from overrides and the two approval texts
            // as HTML.
            case "QES_ONLY":
                mainText.setText(NameOverrides.resolveOverride("idnow.platform.qes.only.approval.message", "To complete identification, please review the documents and sign digitally by entering the verification code that you will receive via SMS in the next step."));

                setHtmlText(firstText, IdentSession.getInstance().firstApprovalText);
                setHtmlText(secondText, IdentSession.getInstance().secondApprovalText);
                break;
            case "CONTRACT":
                // With the default texts and an approvalGreeting of "Hello", this yields "Hello,
                // You are signing " plus buildLink's result for "1 document" and the contract
                // document URL, then a final "."; the whole string is then parsed as HTML by
                // setHtmlText.
                String mainMessage = IdentSession.getInstance().approvalGreeting + ", "
                        + NameOverrides.resolveOverride("idnow.platform.qes.contract.approval.message", "You are signing")
                        + " "
                        + IDnowCommonUtils.buildLink(1 + " " + NameOverrides.resolveOverride("idnow.platform.qes.contract.approval.document.text", "document"), IdentSession.getInstance().contractDocumentUrl) + ".";

                setHtmlText(mainText, mainMessage);
                setHtmlText(firstText, IdentSession.getInstance().firstApprovalText);
                // Unlike the other texts, the second approval text is set as plain text here, so
                // any HTML tags in it are not parsed.
                secondText.setText(IdentSession.getInstance().secondApprovalText);
                break;
            case "CONTRACT_AND_BANKTRANSFER":
                break;
            case "QES_AND_BANKTRANSFER":
                break;
        }
        // Applied for every flow, after the switch.
        headerText.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.approval.header", "Start Signing"));
        continueButton.setText(NameOverrides.resolveOverride("idnow.platform.qes.contract.approval.continueButton", "Continue to signing"));

        final Activity hostActivity = getActivity();
        ((IDnowActivity) hostActivity).connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                //no connection
                hostActivity.runOnUiThread(() -> changeFlexEnabledState(false));
                ((IDnowActivity) hostActivity).showErrorDialog(hostActivity.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored() {
                //network connected
                hostActivity.runOnUiThread(() -> changeFlexEnabledState(firstChecked && secondChecked));
            }
        };

        Analytics.logEvent("Signing data screen shown");
        // Stopped under the same key in onDestroy.
        Analytics.startTimer("TS_Signing data Screen");

    }


    @Override
    public void onClick(View v) {
        IDnowActivity idnowActivity = (IDnowActivity) getActivity();
        // The same listener serves both the continue and the close button, told apart by view id.
        if (v.getId() == R.id.button_continue) {
            Analytics.logEvent("Signing data_Continue Button");
            // QES session
            idnowActivity.onStateChanged(SessionState.ESIGNING_CONSENT_SCREEN_AND_SEND_OTP_SMS);
        } else if (v.getId() == R.id.idnow_close_button) {
            Objects.requireNonNull(idnowActivity);
            // Aborting is not immediate; it opens a confirmation first.
            AbortConfirmationFragment.show(idnowActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.idnow_fragment_qes_start_sign, container, false);
        headerText = rootView.findViewById(R.id.header_text);
        IDnowCommonUtils.applyTypeface(getContext(), headerText, "regular");
        mainText = rootView.findViewById(R.id.main_text);
        IDnowCommonUtils.applyTypeface(getContext(), mainText, "regular");
        mainText.setLinkTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));
        Linkify.addLinks(mainText, Linkify.WEB_URLS);
        firstCheckbox = rootView.findViewById(R.id.first_checkbox);
        // Both checkboxes start with the unchecked accessibility description.
        firstCheckbox.setContentDescription(NameOverrides.shortName("idnow.platform.label.checkbox.unchecked"));
        FragmentNavigator.loadAnimation(firstCheckbox, "animation_checkbox.json", R.raw.animation_checkbox);
        // Each checkbox gets its own listener class holding this fragment.
        firstCheckbox.setOnCheckedChangeListener(new ApprovalCheckListener(SigningDataFragment.this));
        firstText = rootView.findViewById(R.id.first_text);
        IDnowCommonUtils.applyTypeface(getContext(), firstText, "regular");
        firstText.setLinkTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));
        Linkify.addLinks(firstText, Linkify.WEB_URLS);

        secondCheckbox = rootView.findViewById(R.id.second_checkbox);
        secondCheckbox.setContentDescription(NameOverrides.shortName("idnow.platform.label.checkbox.unchecked"));
        FragmentNavigator.loadAnimation(secondCheckbox, "animation_checkbox.json", R.raw.animation_checkbox);
        secondCheckbox.setOnCheckedChangeListener(new SecondApprovalCheckListener(SigningDataFragment.this));
        secondText = rootView.findViewById(R.id.second_text);
        IDnowCommonUtils.applyTypeface(getContext(), secondText, "regular");
        secondText.setLinkTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));
        Linkify.addLinks(secondText, Linkify.WEB_URLS);
        continueButton = rootView.findViewById(R.id.button_continue);
        // Continue starts disabled.
        continueButton.setEnabled(false);
        continueButton.setOnClickListener(this);

        LottieAnimationView closeButton = rootView.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        // Tints the disabledState layer of the close animation grey.
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        closeButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.stopTimer("TS_Signing data Screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while offline disables continue even if both boxes are ticked; resuming online
        // changes nothing here.
        if (!IDnowCommonUtils.isNetworkConnected(getContext())) {
            changeFlexEnabledState(false);
        }
    }

    private void changeFlexEnabledState(boolean enabled) {
        continueButton.setEnabled(enabled);
    }

    public final void setHtmlText(final TextView textView, final String text) {
        // Empty text, as judged by isEmptyText, leaves the view's existing text in place.
        if (FragmentNavigator.isEmptyText(text)) {
            return;
        }
        final Spanned textAsHtml = Html.fromHtml(text);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textAsHtml);
        final int length = textAsHtml.length();
        // Collects every URLSpan that Html.fromHtml created from anchor tags.
        final URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, length, URLSpan.class);

        // replace the plain URL spans with clickable spans handled by this fragment
        for (final URLSpan urlSpan : urlSpans) {
            // Start, end and flags are read before removal so the replacement covers the same
            // range; for "<a href="x">terms</a>" the span over 0 to 5 is swapped for a
            // UrlClickSpan.
            int start = spannableStringBuilder.getSpanStart(urlSpan);
            int end = spannableStringBuilder.getSpanEnd(urlSpan);
            int flags = spannableStringBuilder.getSpanFlags(urlSpan);
            UrlClickSpan clickableSpan = new UrlClickSpan(SigningDataFragment.this, urlSpan);
            spannableStringBuilder.setSpan(clickableSpan, start, end, flags);
            spannableStringBuilder.removeSpan(urlSpan);
        }
        textView.setText(spannableStringBuilder);
        // LinkMovementMethod is needed for taps on the spans to reach their click handling.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
