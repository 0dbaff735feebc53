package app.core;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.we.weshare.feedback.FeedbackSheetFragment;

import java.util.Collections;

/**
 * The feedback sheet's branch (every kind but 0 and 1) of the merged focus listeners; kinds 0 and 1
 * (the payment forms' fields) wait in src/pending/java/app/core/FocusDispatcher.java and throw here.
 */
public final class FocusDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (this.kind == 0 || this.kind == 1) {
            throw new IllegalArgumentException("FocusDispatcher(" + this.kind + ") is not in the build");
        }
        FeedbackSheetFragment feedbackSheetFragment = (FeedbackSheetFragment) this.target;
        // Focusing the comment expands the sheet up to the anchor view.
        if (hasFocus) {
            feedbackSheetFragment.getViewModel().getTrackingService().track(TrackingEvent.AddCommentTap.INSTANCE, AnalyticsKeys.TripFinished.INSTANCE, Collections.emptyMap());
            BottomSheetBehavior<View> bottomSheetBehavior = feedbackSheetFragment.getBottomSheetBehavior();
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                int[] location = new int[2];
                FeedbackSheetBinding binding = feedbackSheetFragment.binding;
                binding.anchorView.getLocationOnScreen(location);
                bottomSheetBehavior.setExpandedOffset(location[1]);
            }
        }
    }
}
