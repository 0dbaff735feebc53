/*
 * Finds the sheet's views by id and gives each rank button a click listener that reports its
 * position. The view model's uiState text is bound to the title. Variable id 3 stores the view
 * model and raises bit 0x2; invalidateAll raises 0x4.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.we.weshare.R;
import com.we.weshare.feedback.FeedbackViewModel;

/**
 * Binds a FeedbackViewModel to fragment_feedback_bottom_sheet: slot 0 is its title text; the n-th
 * rank button reports rank n.
 */
public class FragmentFeedbackBottomSheetBinding extends FeedbackSheetBinding {
    /**
     * Index 0 is the root; the eight views take indexes 1-8.
     */
    private static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.sheetContainer, 1);
        viewIds.put(R.id.contentLayout, 2);
        viewIds.put(R.id.titleText, 3);
        viewIds.put(R.id.rankGroup, 4);
        viewIds.put(R.id.detailsSection, 5);
        viewIds.put(R.id.acceptButtonContainer, 6);
        viewIds.put(R.id.anchorView, 7);
        viewIds.put(R.id.submitSection, 8);
    }

    public FragmentFeedbackBottomSheetBinding(DataBindingComponent component, View root) {
        // 9 slots: the root plus eight views with ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIds));
    }

    private FragmentFeedbackBottomSheetBinding(DataBindingComponent component, View root, Object[] bindings) {
        // localFieldCount 1 covers slot 0; bindings[0], the root, goes to no field.
        super(component, root, 1, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[3],
                (RadioGroup) bindings[4], (View) bindings[5], (EditText) bindings[6], (View) bindings[7], (View) bindings[8]);
        ((View) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Listeners are attached once here, by child position: the child at index 0 reports 0, and
        // the third child reports 2. Children added later get no listener.
        for (int i = 0; i < rankGroup.getChildCount(); i++) {
            // A final copy of the index, for the lambda to capture.
            final int rank = i;
            rankGroup.getChildAt(i).setOnClickListener(v -> {
                // A click does nothing while no view model is set.
                if (mViewModel != null) mViewModel.trackRank(rank);
            });
        }
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 3 is taken; every other id returns false, so the caller knows it was not set.
        if (3 == variableId) {
            mViewModel = (FeedbackViewModel) variable;
            synchronized (this) {
                // Bit 1, above slot 0; requestRebind schedules executeBindings.
                dirtyFlags |= 0x2L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before reading, so a change made meanwhile triggers another pass.
            dirtyFlags = 0L;
        }
        LiveData<TextResource> data = mViewModel != null ? mViewModel.getUiState() : null;
        // Observing uiState makes each new value rebind the title; null unregisters the slot.
        updateLiveDataRegistration(0, data);
        TextResource text = data != null ? data.getValue() : null;
        // With no model or no value the title is set to null and shows empty.
        titleText.setText(text != null ? text.resolve(getRoot().getContext()) : null);
    }

    @Override
    public void invalidateAll() {
        // Bit 2, above the view model's 0x2.
        invalidateAll(0x4L);
    }

}
