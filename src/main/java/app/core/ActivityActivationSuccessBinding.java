package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;

/** The activation confirmation (activity_activation_success): the app bar, the text and the Done button; variable 3 is the view model. */
public abstract class ActivityActivationSuccessBinding extends DirtyFlagsBinding {
    protected SubscribeConfirmationViewModel mViewModel;
    public final Toolbar successAppBar;
    public final TextView descriptionText;
    public final Button doneButton;

    public ActivityActivationSuccessBinding(Object component, View root, int localFieldCount, Toolbar successAppBar, TextView descriptionText, Button doneButton) {
        super(component, root, localFieldCount);
        this.successAppBar = successAppBar;
        this.descriptionText = descriptionText;
        this.doneButton = doneButton;
    }
}
