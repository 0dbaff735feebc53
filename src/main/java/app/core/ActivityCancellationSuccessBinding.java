package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/** The cancellation confirmation (activity_cancellation_success): the app bar, the text and the Done button; variable 3 is the view model. */
public abstract class ActivityCancellationSuccessBinding extends DirtyFlagsBinding {
    protected CancelConfirmationViewModel mViewModel;
    public final Toolbar cancellationSuccessAppBar;
    public final TextView descriptionText;
    public final Button doneButton;

    public ActivityCancellationSuccessBinding(Object component, View root, int localFieldCount, Toolbar cancellationSuccessAppBar, TextView descriptionText, Button doneButton) {
        super(component, root, localFieldCount);
        this.cancellationSuccessAppBar = cancellationSuccessAppBar;
        this.descriptionText = descriptionText;
        this.doneButton = doneButton;
    }
}
