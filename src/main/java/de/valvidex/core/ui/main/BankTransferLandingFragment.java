/*
 * Runs the bank transfer landing screen. onCreateView inflates the layout and makes this fragment
 * the click handler for both the continue and close buttons. onActivityCreated starts the intro
 * animation, fills the texts through NameOverrides with English fallbacks, and installs a
 * connection listener on the host IDnowActivity. It also starts a screen trace that onDestroy
 * ends. Continue hands the flow to the activity as BANKTRANSFER_START, and close opens the abort
 * confirmation. Both onResume and the connection listener keep continue disabled while there is no
 * network, and the host activity must be an IDnowActivity or the casts throw.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.os.Bundle;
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
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Objects;

import app.core.Analytics;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class BankTransferLandingFragment extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_POSITION = 0;

    public IDnowPrimaryButton continueButton;
    public TextView titleText;
    public TextView messageText;
    public LottieAnimationView animationView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.idnow_fragment_qes_bank_start, container, false);
        animationView = rootView.findViewById(R.id.animation_instruction);
        titleText = rootView.findViewById(R.id.instruction_title);
        IDnowCommonUtils.applyTypeface(getContext(), titleText, "regular");

        messageText = rootView.findViewById(R.id.instruction_message);
        IDnowCommonUtils.applyTypeface(getContext(), messageText, "regular");

        continueButton = rootView.findViewById(R.id.button_continue);
        // Both buttons share this fragment as their listener, so onClick tells them apart by view
        // id; a new clickable view needs its own branch there.
        continueButton.setOnClickListener(this);

        LottieAnimationView closeBtn = rootView.findViewById(R.id.idnow_close_button);
        // The close button gets the same animation, grey disabled-state layer and close label as
        // the other screens in this package.
        FragmentNavigator.loadAnimation(closeBtn, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeBtn, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeBtn.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        closeBtn.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        String lottieUrl = "will be defined later";
        FragmentNavigator.loadAnimation(animationView, lottieUrl, R.raw.animation_intro_bank_qes);
        animationView.setVisibility(View.VISIBLE);

        titleText.setText(NameOverrides.resolveOverride("idnow.platform.banktransfer.landing.header", "Bank Transfer"));
        messageText.setText(NameOverrides.resolveOverride("idnow.platform.banktransfer.landing.message", "Login to your bank account and transfer 1 cent"));
        continueButton.setText(NameOverrides.resolveOverride("idnow.platform.banktransfer.landing.continueButton", "Start Bank Transfer"));

        final Activity hostActivity = getActivity();
        ((IDnowActivity) hostActivity).connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                // The null check keeps a connection event that arrives without a bound button from
                // throwing, while the error dialog is still shown.
                if (continueButton != null) {
                    continueButton.setEnabled(false);
                }
                ((IDnowActivity) hostActivity).showErrorDialog(hostActivity.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored() {
                if (continueButton != null) {
                    continueButton.setEnabled(true);
                }
            }
        };

        Analytics.trackEvent("Bank transfer landing screen shown");
        Analytics.startScreenTrace("TS_Bank transfer landing screen");
    }

    @Override
    public void onClick(final View clickedView) {
        final IDnowActivity identActivity = (IDnowActivity) getActivity();
        if (clickedView.getId() == R.id.button_continue) {
            // Disabling first means a second tap on this screen cannot report BANKTRANSFER_START
            // to the activity again.
            continueButton.setEnabled(false);
            Analytics.trackEvent("Bank transfer landing button");
            identActivity.onStateChanged(SessionState.BANKTRANSFER_START);
        } else if (clickedView.getId() == R.id.idnow_close_button) {
            // requireNonNull throws if the fragment is no longer attached, instead of passing a
            // null activity to the dialog.
            AbortConfirmationFragment.show(Objects.requireNonNull(identActivity));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.endScreenTrace("TS_Bank transfer landing screen");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onActivityCreated, so a screen opened offline starts with continue
        // disabled; only onConnectionRestored turns it back on.
        if (!IDnowCommonUtils.isNetworkConnected(getContext()))
            continueButton.setEnabled(false);
    }
}
