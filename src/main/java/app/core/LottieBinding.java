/*
 * Data binding base for a layout with a Lottie animation and status text. It keeps statusText and
 * a public MainMenuViewModel field, and leaves setViewModel to subclasses.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {

    public MainMenuViewModel viewModel;
    public final TextView statusText;

    public LottieBinding(Object obj, View view, int i, LottieAnimationView lottieView, TextView textView, TextView statusText)
    {
        super(obj, view, i);
        this.statusText = statusText;
    }

    public abstract void setViewModel(MainMenuViewModel viewModel);
}
