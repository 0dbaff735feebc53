/*
 * Exposes the welcome layout's eight views as final fields set once in the constructor, plus a
 * protected mViewModel field that holds a WelcomeViewModel. The class extends ViewDataBinding
 * directly and leaves the binding itself to a subclass.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.registration.signin.WelcomeViewModel;

/**
 * Binding of R.layout.activity_welcome; WelcomeBinding finds its views and binds the
 * WelcomeViewModel (variable 4).
 */
public abstract class ActivityWelcomeBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView learnMoreText;
    public final Button signInButton;
    public final ImageView logo;
    public final TextView titleText;
    public final ImageView pricingImage;
    public final Button signUpButton;
    public final Toolbar toolbar;
    /**
     * Starts null; nothing in this class assigns or reads it.
     */
    protected WelcomeViewModel mViewModel;

    /**
     * signInButton and signUpButton are both Buttons, and titleText and learnMoreText are both
     * TextViews, so swapped arguments compile but bind the wrong view.
     */
    public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, TextView learnMoreText, Button signInButton, ImageView logo,
            TextView titleText, ImageView pricingImage, Button signUpButton, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.learnMoreText = learnMoreText;
        this.signInButton = signInButton;
        this.logo = logo;
        this.titleText = titleText;
        this.pricingImage = pricingImage;
        this.signUpButton = signUpButton;
        this.toolbar = toolbar;
    }
}
