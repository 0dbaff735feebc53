/*
 * Base data-binding class for a layout with a collapsing app bar. Subclasses pass in the inflated
 * views; the binding arguments go on to ViewDataBinding, and the app bar is kept as a public
 * field.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

public abstract class CollapsingAppBarBinding extends ViewDataBinding {
    public final WeShareCollapsingAppBar appBar;

    public CollapsingAppBarBinding(Object obj, View view, int i,
                                   WeShareCollapsingAppBar weShareCollapsingAppBar, FragmentContainerView fragmentContainerView) {
        super(obj, view, i);
        this.appBar = weShareCollapsingAppBar;
    }
}
