package app.core;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.we.weshare.feedback.FeedbackViewModel;

/**
 * The feedback sheet (fragment_feedback_bottom_sheet): the sheet, its title, the rank buttons, the
 * comment section with its field and the anchor the expanded sheet reaches, the submit section;
 * variable 3 is the view model.
 */
public abstract class FeedbackSheetBinding extends DirtyFlagsBinding {
    protected FeedbackViewModel mViewModel;
    public final LinearLayout sheetContainer;
    public final LinearLayout contentLayout;
    public final TextView titleText;
    public final RadioGroup rankGroup;
    public final View detailsSection;
    public final EditText acceptButtonContainer;
    public final View anchorView;
    public final View submitSection;

    public FeedbackSheetBinding(Object component, View root, int localFieldCount, LinearLayout sheetContainer,
            LinearLayout contentLayout, TextView titleText, RadioGroup rankGroup, View detailsSection,
            EditText acceptButtonContainer, View anchorView, View submitSection) {
        super(component, root, localFieldCount);
        this.sheetContainer = sheetContainer;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.rankGroup = rankGroup;
        this.detailsSection = detailsSection;
        this.acceptButtonContainer = acceptButtonContainer;
        this.anchorView = anchorView;
        this.submitSection = submitSection;
    }
}
