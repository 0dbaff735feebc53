/*
 * Abstract binding base that holds the Lottie animation view, the toolbar with its title and
 * subtitle texts, and the root ConstraintLayout. It passes the binding component, the root view
 * and the local field count to ViewDataBinding. The tvToolbarTitle argument is stored as title and
 * tvToolbarSubtitle as subtitle.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseActivityBinding extends ViewDataBinding {

    public final LottieAnimationView animation;
    public final TextView subtitle;
    public final TextView title;

    public final ConstraintLayout mboundView0;

    public final Toolbar toolbar;

    public BaseActivityBinding(Object dataBindingComponent, View root, int localFieldCount,
                               ConstraintLayout rootLayout, LottieAnimationView animation, TextView tvToolbarTitle,
                               TextView tvToolbarSubtitle, Toolbar toolbar) {
        super(dataBindingComponent, root, localFieldCount);
        this.mboundView0 = rootLayout;
        this.animation = animation;
        this.title = tvToolbarTitle;
        this.subtitle = tvToolbarSubtitle;
        this.toolbar = toolbar;
    }
}
