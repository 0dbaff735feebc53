package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * The WeShare+ screen's binding (activity_subscription): the app bar, the content the snack bars
 * show in, and the state's status line, price and button.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public ProfileState state;
    public final Toolbar benefitsAppBar;
    public final View benefitsContent;
    public final TextView statusText;
    public final TextView priceText;
    public final Button ctaButton;

    public BaseBinding(Object component, View root, int localFieldCount, Toolbar benefitsAppBar, View benefitsContent,
                       TextView statusText, TextView priceText, Button ctaButton) {
        super(component, root, localFieldCount);
        this.benefitsAppBar = benefitsAppBar;
        this.benefitsContent = benefitsContent;
        this.statusText = statusText;
        this.priceText = priceText;
        this.ctaButton = ctaButton;
    }

    public abstract void setState(ProfileState state);
}
