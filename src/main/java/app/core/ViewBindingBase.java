/*
 * Abstract data-binding base that keeps the views its subclasses share in public final fields,
 * plus a mutable viewModel slot for a RegistrationViewModel2. The constructor passes the
 * component, the root view and numViews to ViewDataBinding, then assigns each view argument to its
 * field.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.design.view.progress.WeShareProgressButton;

/**
 * Base class with common properties.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final WeShareProgressButton submitButton;

    public final ConstraintLayout rootLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final LottieAnimationView loadingAnimation;

    public final Button actionButton;

    public final Toolbar toolbar;

    /**
     * The constructor does not set this field, so it stays null until a subclass or caller assigns
     * it.
     */
    public RegistrationViewModel2 viewModel;

    public ViewBindingBase(Object component, View view, int numViews, WeShareProgressButton button, TextView textView, ConstraintLayout parent, TextView title, TextView subtitle, LottieAnimationView animationView, Button buttonTop, Toolbar toolbar) {
        super(component, view, numViews);
        this.submitButton = button;
        this.rootLayout = parent;
        this.titleView = title;
        this.subtitleView = subtitle;
        this.loadingAnimation = animationView;
        this.actionButton = buttonTop;
        this.toolbar = toolbar;
    }

}
