/*
 * Holds typed references to the views of a screen with a title, an icon, three floating action
 * buttons, a progress bar, a bottom area and two fragment containers, plus the
 * RentalActionViewModel bound to it. The constructor fills the final view fields once.
 * getViewModel reads the protected field that subclasses assign, and setViewModel is abstract so
 * each subclass decides how a new model updates the views.
 */
package app.core;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHostBinding extends DirtyFlagsBinding {

    /**
     * Stays null until a subclass assigns it, so getViewModel returns null before then.
     */
    protected RentalActionViewModel mViewModel;
    public final TextView title;
    public final FloatingActionButton addButton;
    public final FloatingActionButton editButton;
    public final ImageView iconView;
    public final ConstraintLayout bottomSheetConstraintLayout;
    public final FloatingActionButton deleteButton;
    public final View divider;
    public final ProgressBar progressBar;
    public final FrameLayout frameContainer;
    public final ConstraintLayout bottomLayout;
    public final FragmentContainerView primaryFragmentContainer;
    public final FragmentContainerView secondaryFragmentContainer;


    /**
     * Arguments are matched by position, not type: the three FloatingActionButton arguments become
     * addButton, editButton and deleteButton in that order, and the two FragmentContainerView
     * arguments become the primary and then the secondary container.
     */
    public FragmentHostBinding(Object obj, View view, int i, View view1, TextView textView, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton1, ImageView imageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout1, FloatingActionButton floatingActionButton2, View view2, ProgressBar progressBar, ImageView imageView1, FrameLayout frameLayout, ConstraintLayout constraintLayout2, FragmentContainerView fragmentContainerView, FragmentContainerView fragmentContainerView1)
    {
        super(obj, view, i);
        title = textView;
        addButton = floatingActionButton;
        editButton = floatingActionButton1;
        iconView = imageView;
        bottomSheetConstraintLayout = constraintLayout;
        deleteButton = floatingActionButton2;
        divider = view2;
        this.progressBar = progressBar;
        frameContainer = frameLayout;
        bottomLayout = constraintLayout2;
        primaryFragmentContainer = fragmentContainerView;
        secondaryFragmentContainer = fragmentContainerView1;
    }

    public RentalActionViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(RentalActionViewModel rentalactionviewmodel);
}
