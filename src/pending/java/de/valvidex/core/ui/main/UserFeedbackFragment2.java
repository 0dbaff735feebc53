/*
 * Shows a short feedback message over the screen for a set time. onCreateView binds and styles the
 * title and message views and the two layouts. onActivityCreated reads the message key, title key,
 * duration and session state from the arguments and chooses a title-only or a title-and-message
 * layout. It then schedules a FragmentAction after the duration, and an analytics timer runs from
 * there until onDestroyView.
 */
package de.valvidex.core.ui.main;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;

import com.we.weshare.R;

import de.valvidex.ai.websocket.SessionState;
import de.valvidex.core.ui.ThemeColors;
import de.valvidex.core.util.IDnowCommonUtils;

import app.core.Analytics;
import app.core.FragmentAction;
import app.core.NameOverrides;

public class UserFeedbackFragment2 extends Fragment {


    public TextView titleView;
    public TextView messageView;
    public String messageKey;
    public String titleKey;
    public int duration;
    public ConstraintLayout rootLayout;
    public ConstraintLayout contentLayout;
    public SessionState sessionState;

    public static boolean isShowing = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_idnow_user_feedback, container, false);

        ImageView feedbackImageView = view.findViewById(R.id.user_feedback_image);
        feedbackImageView.setColorFilter(ThemeColors.getColor(ThemeColors.ColorKey.WHITE), PorterDuff.Mode.SRC_IN);

        titleView = view.findViewById(R.id.user_feedback_title);
        messageView = view.findViewById(R.id.user_feedback_message);
        titleView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
        messageView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));

        IDnowCommonUtils.setFont(this.getContext(), titleView, "bold");
        IDnowCommonUtils.setFont(this.getContext(), messageView, "regular");

        rootLayout = view.findViewById(R.id.user_feedback_root_layout);
        contentLayout = view.findViewById(R.id.user_feedback_content_layout);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();

        this.messageKey = arguments.getString("message_key");
        this.duration = arguments.getInt("duration");
        this.titleKey = arguments.getString("title_key");
        this.sessionState = (SessionState) arguments.getSerializable("session_state");

        ConstraintSet constraintSet = new ConstraintSet();
        // For the look-left and look-right face states, the content layout is adjusted with 0.60
        // on the root layout before the text branches below run.
        if (sessionState == SessionState.FACE_LOOKLEFT_IMAGE_VERIFICATION ||
                sessionState == SessionState.FACE_LOOKRIGHT_IMAGE_VERIFICATION) {
            constraintSet.e(rootLayout);
            constraintSet.q(R.id.user_feedback_content_layout, 0.60f);
            constraintSet.b(rootLayout);
        }

        String shortMessage = NameOverrides.shortName(this.messageKey);
        // Without a title key, the message text goes into the title view, which is restyled with
        // the regular font and pinned to anchors 3 and 4 of the content layout, and the message
        // view is hidden.
        if (TextUtils.isEmpty(titleKey)) {
            titleView.setTextColor(ThemeColors.getColor(ThemeColors.ColorKey.WHITE));
            IDnowCommonUtils.setFont(this.getContext(), titleView, "regular");
            titleView.setText(shortMessage);
            messageView.setVisibility(View.GONE);
            ConstraintSet constraintSet2 = new ConstraintSet();
            constraintSet2.e(contentLayout);
            constraintSet2.connect(R.id.user_feedback_title, 3, R.id.user_feedback_content_layout, 3);
            constraintSet2.connect(R.id.user_feedback_title, 4, R.id.user_feedback_content_layout, 4);
            constraintSet2.b(contentLayout);
        } else {
            // With a title key, both views are filled, and the content layout's value on the root
            // layout is set from the aspect ratio.
            titleView.setText(NameOverrides.shortName(titleKey));
            messageView.setText(shortMessage);
            constraintSet.e(rootLayout);


            float guideline = 0.2f;
            double aspectRatio = IDnowCommonUtils.getAspectRatio(getActivity());
            // A ratio below 1.6, or of 1.8 and above, keeps 0.2; only ratios from 1.6 up to 1.8
            // use 0.25. So 1.5 and 2.0 give 0.2, while 1.7 gives 0.25.
            if (aspectRatio < 1.6) {

            } else if (aspectRatio < 1.8) {
                guideline=0.25f;
            }
            constraintSet.j(R.id.user_feedback_content_layout).e.e0 = guideline;
            constraintSet.b(rootLayout);
        }

        Analytics.logValue("UserFeedback*", shortMessage);
        // Posts the FragmentAction built with this fragment and code 7 to run after duration
        // milliseconds; a missing duration argument reads as 0, so the action is posted with no
        // delay.
        messageView.postDelayed(new FragmentAction(this, 7), duration);
        Analytics.logEvent("User_Feedback screen shown");
        Analytics.startTimer("TS_User feedback");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with startTimer in onActivityCreated; both calls must use the name TS_User
        // feedback.
        Analytics.stopTimer("TS_User feedback");

    }

}
