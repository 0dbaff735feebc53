/*
 * Data-binding base class storing typed references to the views of one layout, plus a model field
 * this constructor leaves null.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.progress.WeShareProgressButton;

public abstract class ScreenBinding2 extends ViewDataBinding {

    public final WeShareProgressButton btnNext;

    public final Button btnNops;

    public final ConstraintLayout buyVpnRoot;

    public final TextView descriptionTitle;

    public final ProgressBar progress;

    public final Toolbar toolbar;

    public final TextView txtDescription;

    public final TextView txtHeader;

    public PaymentViewModel mModel;

    public ScreenBinding2(
            Object obj, View view, int i,
            WeShareProgressButton weShareProgressButton,
            Button button, ConstraintLayout constraintLayout,
            TextView textView, ProgressBar progressBar,
            Toolbar toolbar, TextView textView2, TextView textView3
    ) {
        // obj, view and i go unchanged to the ViewDataBinding constructor; the views are then
        // taken by position, so the three TextViews map in order to descriptionTitle,
        // txtDescription and txtHeader.
        super(obj, view, i);
        this.btnNext = weShareProgressButton;
        this.btnNops = button;
        this.buyVpnRoot = constraintLayout;
        this.descriptionTitle = textView;
        this.progress = progressBar;
        this.toolbar = toolbar;
        this.txtDescription = textView2;
        this.txtHeader = textView3;
    }
}
