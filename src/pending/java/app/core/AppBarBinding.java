/*
 * Abstract binding base that exposes the collapsing app bar view and a ScreenViewModel field,
 * which subclass bindings set and read.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.we.weshare.design.view.WeShareCollapsingAppBar;

public abstract class AppBarBinding extends ViewDataBinding {
  public final WeShareCollapsingAppBar appBar;
  public ScreenViewModel viewModel;

  public AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount, WeShareCollapsingAppBar appBar, TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
  }
}
