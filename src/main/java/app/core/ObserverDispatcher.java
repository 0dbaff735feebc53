package app.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.we.weshare.R;
import com.we.weshare.co2savings.ui.RentalSummaryActivity;
import com.we.weshare.co2savings.ui.RentalSummaryViewModel;
import com.we.weshare.feedback.FeedbackSheetFragment;

/**
 * Case 4 of the merged observers, the rental summary's events; the other cases wait in
 * src/pending/java/app/core/ObserverDispatcher.java until their screens are in the build, and
 * throw here.
 */
public final class ObserverDispatcher implements Observer<Object> {
    public final int caseId;
    public final Object target;

    public ObserverDispatcher(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        if (this.caseId != 4) {
            throw new IllegalArgumentException("ObserverDispatcher(" + this.caseId + ") is not in the build");
        }
        RentalSummaryActivity rentalSummaryActivity = (RentalSummaryActivity) this.target;
        RentalSummaryViewModel.UiEvent event = (RentalSummaryViewModel.UiEvent) obj;
        if (event instanceof RentalSummaryViewModel.UiEvent.StartFeedback) {
            TripFeedback tripFeedback = ((RentalSummaryViewModel.UiEvent.StartFeedback) event).getTripFeedback();
            FeedbackScreenConfig config = new FeedbackScreenConfig(R.string.feedback_endtrip_title, R.string.feedback_endtrip_prompt, "akhDdjNndlREZkdLTXhtUEUwQldjZ0ZOUXVOc2llUUNUaFpJbXJVMERwOA");
            Fragment feedbackSheetFragment = new FeedbackSheetFragment();
            Bundle feedbackArgs = new Bundle(2);
            feedbackArgs.putParcelable("feedback_data", tripFeedback);
            feedbackArgs.putParcelable("feedback_screen_config", config);
            feedbackSheetFragment.setArguments(feedbackArgs);
            // The fragment tag is the companion's toString, so any code that finds this sheet by
            // tag has to use the same string.
            rentalSummaryActivity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, R.anim.slide_in_bottom, R.anim.slide_out_bottom)
                    .replace(R.id.feedbackSheetContainer, feedbackSheetFragment, FeedbackSheetFragment.Companion.toString())
                    .commit();
        } else if (event == RentalSummaryViewModel.UiEvent.Idle.INSTANCE) {
            rentalSummaryActivity.finish();
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
