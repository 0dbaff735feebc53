/*
 * Abstract data-binding base for a layout with a ShimmerFrameLayout. It holds a HelpViewModel, and
 * each subclass decides how setViewModel applies it.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerBinding extends ViewDataBinding {

    public final ShimmerFrameLayout shimmerLayout;

    public HelpViewModel viewModel;

    public ShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount, ShimmerFrameLayout shimmerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerLayout = shimmerLayout;
    }

    public abstract void setViewModel(HelpViewModel viewModel);

}
