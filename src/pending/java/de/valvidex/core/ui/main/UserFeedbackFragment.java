/*
 * Shows a feedback screen with an attention image, a title, a message, a retry action and a cancel
 * button, added over the activity root. showFeedback packs the session state, texts and
 * confirmation flag into the fragment arguments, and onActivityCreated reads them back into fields
 * after onCreateView has found and styled the views. A timed analytics screen starts in
 * onActivityCreated and ends in onDestroyView. Close, retry and cancel clicks are each handed to a
 * listener object that receives this fragment.
 */
package de.valvidex.core.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.ui.component.IDnowPrimaryButton;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.Analytics;
import app.core.BaseNetworkActivity;
import app.core.CancelClickListener;
import app.core.ConsentClickListener;
import app.core.FragmentNavigator;
import app.core.NameOverrides;
import app.core.RetryClickListener;

public class UserFeedbackFragment extends Fragment {

    public LottieAnimationView instructionImage;
    public IDnowPrimaryButton cancelButton;
    public TextView titleView;
    public TextView messageView;
    public TextView retryButton;

    public SessionState sessionState;
    public String titleKey;
    public String messageKey;
    /**
     * Filled with getBoolean, so it is never null after onActivityCreated, and a missing argument
     * reads as false.
     */
    public Boolean userConfirmation;

    /**
     * A null userConfirmation throws NullPointerException when it is unboxed for putBoolean.
     */
    public static void showFeedback(BaseNetworkActivity activity, SessionState sessionState,
                                    String message, String title, Boolean userConfirmation) {
        Bundle args = new Bundle();
        args.putSerializable("session_state", sessionState);
        args.putString("message_key", message);
        args.putString("title_key", title);
        args.putBoolean("is_user_confirmation", userConfirmation);
        // Slides up on entry and down on exit. The boolean argument is passed through to
        // FragmentNavigator as given.
        FragmentNavigator.addFragment(activity, R.id.activity_idnow_root, UserFeedbackFragment.class, args,
                true, R.anim.slide_up, R.anim.slide_down);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.user_feedback_with_instruction_image, container, false);
        instructionImage = (LottieAnimationView) layout.findViewById(R.id.instruction_photo);
        cancelButton = (IDnowPrimaryButton) layout.findViewById(R.id.user_feedback_cancel);
        titleView = layout.findViewById(R.id.user_feedback_with_instruction_title);
        messageView = layout.findViewById(R.id.user_feedback_with_instruction_message);

        retryButton = layout.findViewById(R.id.user_feedback_retry);
        retryButton.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.PRIMARY));

        IDnowCommonUtils.applyTypeface(getContext(), retryButton, "regular");

        IDnowCommonUtils.applyTypeface(getContext(), titleView, "medium");
        IDnowCommonUtils.applyTypeface(getContext(), messageView, "regular");

        LottieAnimationView closeButton = layout.findViewById(R.id.idnow_close_button);
        FragmentNavigator.loadAnimation(closeButton, "animation_close.json", R.raw.animation_close_button);
        // Sets the "disabledState" layer of the close animation to the button grey.
        FragmentNavigator.setLayerColor(closeButton, "disabledState", ThemeColors.getColor(ThemeColors.ColorKey.BUTTON_GREY));
        closeButton.setContentDescription(NameOverrides.shortName("idnow.platform.label.close"));
        // The close button uses the consent listener, not the cancel one.
        closeButton.setOnClickListener(new ConsentClickListener(UserFeedbackFragment.this));
        retryButton.setOnClickListener(new RetryClickListener(UserFeedbackFragment.this));
        cancelButton.setOnClickListener(new CancelClickListener(UserFeedbackFragment.this));
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        messageKey = getArguments().getString("message_key");
        titleKey = getArguments().getString("title_key");
        sessionState = ((SessionState) getArguments().getSerializable("session_state"));
        userConfirmation = getArguments().getBoolean("is_user_confirmation");
        // Title and message are shown exactly as passed, without being looked up through
        // NameOverrides, so callers must pass text that is ready to display.
        titleView.setText(titleKey);
        messageView.setText(messageKey);
        // Each button label falls back to its English text when no override exists for the key.
        cancelButton.setText(NameOverrides.resolveOverride("idnow.platform.cancel.identification", "Cancel Identification"));
        retryButton.setText(NameOverrides.resolveOverride("idnow.platform.retry", "Retry"));
        instructionImage.setImageResource(R.drawable.idnow_attention);
        // The message text is also sent as the event value.
        Analytics.trackEvent("UserFeedback*", messageKey);
        Analytics.trackScreen("User_Feedback screen shown");
        Analytics.startTimedScreen("TS_User feedback");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the timed screen that onActivityCreated started. This happens whenever the view is
        // destroyed, even if the fragment itself lives on.
        Analytics.endTimedScreen("TS_User feedback");
    }
}
