/*
 * Holds typed references to the views of a payment screen layout: the toolbar, two buttons, the
 * container, a progress bar and the title. The view model field is left for the generated subclass
 * to bind, and the view references are fixed at construction.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

public abstract class ScreenBinding extends ViewDataBinding {
    /**
     * Not set by the constructor, so it stays null until a view model is assigned.
     */
    public InitialPaymentViewModel viewModel;
    public final WeShareCollapsingAppBar toolbar;
    public final Button button;
    public final Button ownerDetails;
    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    public final TextView title;

    public ScreenBinding(Object obj, View view, int i, WeShareCollapsingAppBar weShareCollapsingAppBar, Button button, Button button2, ConstraintLayout constraintLayout, ProgressBar progressBar, TextView textView) {
        super(obj, view, i);
        this.toolbar = weShareCollapsingAppBar;
        this.button = button;
        this.ownerDetails = button2;
        this.container = constraintLayout;
        this.progressBar = progressBar;
        this.title = textView;
    }
}
