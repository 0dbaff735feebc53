/*
 * Presents the instruction screen shown before a selfie video step and starts verification from
 * it. onCreateView binds the views, sizes the instruction animation to the overlay rectangle
 * computed for the display, and adjusts the layout on lower aspect ratios. onActivityCreated then
 * reads the fragment type and session state from the arguments, fills the texts and animation, and
 * installs a connection listener on the activity that toggles the continue button. onClick starts
 * verification or opens the abort confirmation, and onResume disables the button while no network
 * is available.
 */
package de.valvidex.core.ui.main;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.IDnowActivity;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.ui.views.IDnowJalvoLiaOverlay;
import de.valvidex.core.util.IDnowCommonUtils;

import java.util.Objects;

import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.ConnectionListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;

public class JalvoLiaInstructionFragment extends Fragment implements View.OnClickListener {

    public static final int defaultType = 0;
    public TextView instructionMessage;
    public TextView popupText;
    public IDnowPrimaryButton continueButton;
    public ConstraintLayout loadingLayout;
    public IDnowJalvoLiaOverlay jalvoLiaOverlay;
    public ConstraintLayout rootLayout;
    public LottieAnimationView animationView;
    public RectF overlayRect;
    public ConstraintLayout.LayoutParams layoutParams;
    public int fragmentType;
    public SessionState sessionState;

    /**
     * Returns null when no fragment is attached under tag x, so the fragment must be added with
     * exactly that tag to be found here.
     */
    public static JalvoLiaInstructionFragment findInstance(BaseNetworkActivity idNowActivity) {
        FragmentManager fragmentManager = idNowActivity.getSupportFragmentManager();
        return (JalvoLiaInstructionFragment) fragmentManager.findFragmentByTag("x");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();

        // A missing fragment_type reads as 0, which equals defaultType, so the text setup below
        // runs unless another type is passed explicitly.
        fragmentType = arguments.getInt("fragment_type");
        sessionState = (SessionState) arguments.getSerializable("session_state");

        if (fragmentType == defaultType) {
            // the two states share the screen; only the start button's initial state differs
            switch (sessionState.ordinal()) {
                // Only ordinals 27 and 28 are handled; for any other state the texts, the
                // animation and the button keep their layout defaults.
                case 27:
                    instructionMessage.setText(NameOverrides.shortName("idnow.platform.jalvolia.instruction.message"));
                    continueButton.setText(NameOverrides.shortName("idnow.platform.jalvolia.instruction.startButton"));
                    FragmentNavigator.loadAnimation(this.animationView, "animation_selfie.json", R.raw.animation_selfie_wink);
                    this.animationView.setVisibility(View.VISIBLE);
                    // In this state the button starts disabled and stays so until something
                    // enables it, such as onConnectionRestored in the listener below.
                    this.continueButton.setEnabled(false);
                    break;
                case 28:
                    instructionMessage.setText(NameOverrides.shortName("idnow.platform.jalvolia.instruction.message"));
                    continueButton.setText(NameOverrides.shortName("idnow.platform.jalvolia.instruction.startButton"));
                    FragmentNavigator.loadAnimation(this.animationView, "animation_selfie.json", R.raw.animation_selfie_wink);
                    this.animationView.setVisibility(View.VISIBLE);
                    this.continueButton.setEnabled(true);
            }

        }
        Activity activity;
        ((IDnowActivity) (activity = this.getActivity())).connectionListener = new ConnectionListener() {
            @Override
            public void onConnectionLost() {
                JalvoLiaInstructionFragment.this.continueButton.setEnabled(false);
                ((IDnowActivity) activity).showError(activity.getResources().getString(R.string.idnow_platform_error_noConnection));
            }

            @Override
            public void onConnectionRestored() {
                JalvoLiaInstructionFragment.this.continueButton.setEnabled(true);
            }
        };

        Analytics.logEvent("Video_selfie_pre_Instruction screen shown");
        // Started here and stopped in onDestroy under the same name, so the two strings must stay
        // identical.
        Analytics.startTimer("TS_Video Selfie instruction screen");

    }

    @Override
    public void onClick(View view) {
        IDnowActivity activity = (IDnowActivity) this.getActivity();
        // The continue button acts only for defaultType; for any other type the click does
        // nothing.
        if (view.getId() == R.id.button_continue) {
            if (fragmentType == defaultType) {
                Analytics.logEvent("Video_selfie_Start button");
                activity.startVerification(this.sessionState);
            }
        }else if (view.getId() == R.id.idnow_close_button) {
            Analytics.logEvent("Video_selfie_Cancel button");
            // Throws if the fragment is detached, before the abort confirmation would be shown.
            Objects.requireNonNull(activity);
            AbortConfirmationFragment.show(activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_factec, container, false);
        instructionMessage = view.findViewById(R.id.instruction_message);
        continueButton = view.findViewById(R.id.button_continue);
        loadingLayout = view.findViewById(R.id.idnow_loading_layout);
        LottieAnimationView loadingImage = view.findViewById(R.id.image_loading);
        popupText = view.findViewById(R.id.instrucion_popup);
        rootLayout = view.findViewById(R.id.ft_root_layout);

        LottieAnimationView closeButton = view.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));

        this.animationView = view.findViewById(R.id.animation_instruction);
        this.jalvoLiaOverlay = view.findViewById(R.id.border_overlay);
        // The params object is kept in a field and changed in place, then set again so that the
        // new margin and height take effect.
        this.layoutParams = (ConstraintLayout.LayoutParams) animationView.getLayoutParams();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point deviceSize = new Point();
        display.getSize(deviceSize);
        float screenWidth = (float) deviceSize.x;
        float screenHeight = (float) deviceSize.y;
        this.overlayRect = jalvoLiaOverlay.getOverlayRect(screenWidth, screenHeight);

        // Truncates the rectangle's top to whole pixels; a top of 0 or less leaves the animation
        // at its inflated size and margin. For example, a top of 300.7 and a height of 600.4 give
        // a top margin of 300 plus 20 dp in pixels and a height of 600 plus 35 dp in pixels.
        int overlayOffset = (int) this.overlayRect.top;
        float width = this.overlayRect.width();

        if (overlayOffset > 0) {
            this.layoutParams.topMargin = overlayOffset + IDnowCommonUtils.dpToPx(this.getContext(), 20);
            this.layoutParams.height = (int) this.overlayRect.height() + IDnowCommonUtils.dpToPx(this.getContext(), 35);
            this.animationView.setLayoutParams(this.layoutParams);
        }

        double aspectRatio = IDnowCommonUtils.getAspectRatio(getActivity());
        // A ratio below 1.8, such as 1.7, applies the adjusted constraint set with 0.9 on
        // instruction_layout; a ratio of 2.1 keeps the layout as inflated.
        if (aspectRatio < 1.8) {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.e(rootLayout);
            constraintSet.q(R.id.instruction_layout, 0.9f);
            constraintSet.b(rootLayout);
        }
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        loadingLayout.setVisibility(View.GONE);

        IDnowCommonUtils.setFont(getContext(), instructionMessage, "regular");
        IDnowCommonUtils.setFont(getContext(), popupText, "regular");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.stopTimer("TS_Video Selfie instruction screen");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases these view references when the view is destroyed, since the fragment object can
        // outlive its view tree.
        rootLayout = null;
        jalvoLiaOverlay = null;
        animationView = null;
        loadingLayout = null;
        popupText = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a connection lost while the screen was hidden leaves the
        // button disabled; the button is not re-enabled here when the network is back.
        if (!IDnowCommonUtils.isNetworkAvailable(this.getContext())) {
            this.continueButton.setEnabled(false);
        }
    }
}
