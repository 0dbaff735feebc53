/*
 * Shows a landing screen ahead of an NFC read. With fragment_type 0 it shows the NFC instruction
 * text, animation and start button, and enables start only for the NFC_MRZ_SCANNING,
 * GENERATE_OAUTH_TOKEN and NFC_DATA_VERIFICATION session states. onActivityCreated also installs a
 * ConnectionListener on the hosting IDnowActivity that disables start and shows an error dialog
 * when the connection drops, and re-applies the state rule when it returns. onResume disables
 * start when there is no network. Pressing start hands the session state back to the activity
 * through onStateChanged; the close button opens AbortConfirmationFragment.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import app.core.BaseNetworkActivity;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

// The fragment tag "u0" is this class's simple name.
public class NfcLandingFragment extends Fragment implements View.OnClickListener
{
    public IDnowPrimaryButton startButton;
    public TextView instructionText;
    public LottieAnimationView animationView;
    public SessionState sessionState;
    public int fragmentType;
    public ConstraintLayout loadingLayout;

    public static NfcLandingFragment findInstance(final BaseNetworkActivity activity)
    {
        // A removed landing stays findable by its tag while its back stack entry is kept: only
        // one on screen counts.
        NfcLandingFragment landing = (NfcLandingFragment) activity.getSupportFragmentManager().findFragmentByTag(NfcLandingFragment.class.getName());
        return landing != null && landing.isAdded() ? landing : null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Bundle.getInt returns 0 for a missing key, so arguments without "fragment_type" give the
        // NFC instruction mode.
        fragmentType = getArguments().getInt("fragment_type");
        // Must be non-null when fragmentType is 0, since it decides whether start is enabled.
        sessionState = (SessionState) getArguments().getSerializable("session_state");
        // Any other type leaves text, animation and the start button's enabled state as inflated,
        // and its start click does nothing.
        if(fragmentType == 0){
            instructionText.setText(NameOverrides.shortName("idnow.platform.nfc.instruction.message"));
            startButton.setText(NameOverrides.shortName("idnow.platform.nfc.instruction.startButton"));
            FragmentNavigator.loadAnimation(
                    animationView,
                    "will be defined later",
                    R.raw.animation_nfc
            );
            animationView.setVisibility(View.VISIBLE);
            // only these session states allow starting the NFC scan
            if(sessionState == SessionState.NFC_MRZ_SCANNING ||
                    sessionState == SessionState.GENERATE_OAUTH_TOKEN ||
                    sessionState == SessionState.NFC_DATA_VERIFICATION) {
                startButton.setEnabled(true);
            }else{
                startButton.setEnabled(false);
            }

        }

        final Activity activity = getActivity();
        ((IDnowActivity)activity).connectionListener = new ConnectionListener(){
            @Override
            public void onConnectionLost()
            {
                startButton.setEnabled(false);
                ((IDnowActivity)activity).showErrorDialog(activity.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored()
            {
                // Example: type 0 with state NFC_MRZ_SCANNING re-enables start, type 0 with any
                // state outside the three keeps it disabled, and any non-zero type re-enables it
                // regardless of state.
                startButton.setEnabled(fragmentType != 0 ||
                        sessionState == SessionState.NFC_MRZ_SCANNING ||
                        sessionState == SessionState.GENERATE_OAUTH_TOKEN ||
                        sessionState == SessionState.NFC_DATA_VERIFICATION);
            }
        };
        Analytics.trackEvent("ReadID NFC landing screen shown");
        Analytics.startTimedEvent("TS_ReadID NFC landing screen");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_nfc, container, false);
        instructionText = (TextView)view.findViewById(R.id.instruction_message);
        startButton = view.findViewById(R.id.button_continue);
        loadingLayout = view.findViewById(R.id.idnow_loading_layout);
        LottieAnimationView loadingImage = (LottieAnimationView)view.findViewById(R.id.image_loading);
        final LottieAnimationView closeButton = view.findViewById(R.id.idnow_close_button);

        FragmentNavigator.loadAnimation(
            closeButton,
            "animation_close.json",
            R.raw.animation_close_button
        );
        FragmentNavigator.setLayerColor(closeButton, "disabledState",
            ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        animationView = view.findViewById(R.id.animation_instruction);

        closeButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        loadingLayout.setVisibility(View.GONE);
        IDnowCommonUtils.applyTypeface(getContext(), instructionText, "regular");


        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Analytics.endTimedEvent("TS_ReadID NFC landing screen");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume runs after onActivityCreated, so being offline overrides the state-based enable
        // from there; this check only disables, never enables.
        if(!IDnowCommonUtils.isNetworkConnected(getContext())) {
            startButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v)
    {
        IDnowActivity activity = (IDnowActivity)getActivity();
        if (v.getId() == R.id.button_continue) {

            if(fragmentType == 0) {
                Analytics.trackEvent("ReadID NFC Start button");
                // The activity receives the same state the fragment was created with.
                activity.onStateChanged(sessionState);
            }
        } else if(v.getId() == R.id.idnow_close_button){
            Analytics.trackEvent("ReadID NFC Cancel button");
            // requireNonNull throws NullPointerException if the fragment is no longer attached to
            // an activity.
            AbortConfirmationFragment.show(Objects.requireNonNull(activity));
        }
    }
}
