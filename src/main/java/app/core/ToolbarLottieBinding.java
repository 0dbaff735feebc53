/*
 * Data-binding holder for a screen with a toolbar, a title, an action button and a Lottie
 * animation inside a ConstraintLayout. The views are final fields fixed at construction, and the
 * bindable viewModel is kept protected for subclasses to set and read.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ToolbarLottieBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final LottieAnimationView animation;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Not assigned by the constructor, so it is null until a subclass sets it.
     */
    @Bindable
    protected ViewModelType viewModel;

    public ToolbarLottieBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView collapseMenu, Button button, ConstraintLayout container, TextView title, LottieAnimationView animation,
            Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.title = title;
        this.animation = animation;
        this.toolbar = toolbar;
    }
}
