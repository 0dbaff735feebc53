/*
 * Holds typed references to the views of a credit history layout so callers reach them without
 * lookups. The generated subclass supplies the views through the constructor and binds the
 * viewModel field. The toolbar, the two text views, the two buttons, the coordinator, the progress
 * bar and the list are stored once and never reassigned.
 */
package app.core;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.profile.credithistory.ui.CreditHistoryViewModel;

public abstract class CreditHistoryBinding extends ViewDataBinding {
    /**
     * Not set by the constructor, so it stays null until a view model is assigned.
     */
    public CreditHistoryViewModel viewModel;
    public final WeShareCollapsingAppBar toolbar;
    public final TextView balance;
    public final Button credit;
    public final Button benefit;
    public final CoordinatorLayout coordinator;
    public final TextView creditBalance;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public CreditHistoryBinding(Object obj, View view, int i, WeShareCollapsingAppBar weShareCollapsingAppBar, TextView textView, Button button, Button button2, CoordinatorLayout coordinatorLayout, NestedScrollView nestedScrollView, LinearLayout linearLayout, TextView textView2, ProgressBar progressBar, RecyclerView recyclerView) {
        // The int goes to ViewDataBinding as its count of observed local fields.
        super(obj, view, i);
        this.toolbar = weShareCollapsingAppBar;
        this.balance = textView;
        this.credit = button;
        this.benefit = button2;
        this.coordinator = coordinatorLayout;
        this.creditBalance = textView2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }
}
