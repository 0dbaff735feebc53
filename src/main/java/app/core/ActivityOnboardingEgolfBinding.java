/*
 * Exposes the e-Golf onboarding layout's thirteen views as final fields, assigned once by the
 * protected constructor, together with a protected viewModel field. It extends ViewDataBinding
 * directly and adds no behaviour, so setting the model and binding it are left to a subclass.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.LoadingFAB;
import com.we.weshare.help.view.HelpTagView;
import com.we.weshare.onboarding.OnboardingViewModel;

/**
 * Binding of activity_onboarding_egolf: the two steps' texts and info bubbles, the car image, the
 * help tags, the continue button and the toolbar; variable 4 is the onboarding view model.
 */
public abstract class ActivityOnboardingEgolfBinding extends ViewDataBinding {
    public final TextView bodyStep1;
    public final TextView bodyStep2;
    public final ImageView bubbleInfo1;
    public final ImageView bubbleInfo2;
    public final ImageView carImage;
    /**
     * A ConstraintLayout Guideline, which is not drawn; the layout uses it only to position other
     * views.
     */
    public final Guideline guidelineCarImg;
    public final TextView headerStep1;
    public final TextView headerStep2;
    public final HelpTagView helpTagView;
    public final LoadingFAB fab;
    public final ImageView rearLights;
    /**
     * A ConstraintLayout Group: changing its visibility changes the visibility of every view it
     * references together.
     */
    public final Group step1;
    public final Toolbar toolbar;
    /**
     * Null until a subclass assigns it; nothing in this class reads it.
     */
    protected OnboardingViewModel viewModel;

    /**
     * Several parameters share a type, such as four TextViews and four ImageViews. A subclass that
     * passes them in the wrong order still compiles, but the fields then point at the wrong views.
     */
    protected ActivityOnboardingEgolfBinding(Object bindingComponent, View root, int localFieldCount,
            TextView bodyStep1, TextView bodyStep2, ImageView bubbleInfo1, ImageView bubbleInfo2,
            ImageView carImage, Guideline guidelineCarImg, TextView headerStep1, TextView headerStep2,
            HelpTagView helpTagView, LoadingFAB fab, ImageView rearLights, Group step1, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.bodyStep1 = bodyStep1;
        this.bodyStep2 = bodyStep2;
        this.bubbleInfo1 = bubbleInfo1;
        this.bubbleInfo2 = bubbleInfo2;
        this.carImage = carImage;
        this.guidelineCarImg = guidelineCarImg;
        this.headerStep1 = headerStep1;
        this.headerStep2 = headerStep2;
        this.helpTagView = helpTagView;
        this.fab = fab;
        this.rearLights = rearLights;
        this.step1 = step1;
        this.toolbar = toolbar;
    }
}
