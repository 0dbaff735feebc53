/*
 * Binds the sign-up intro layout only to find its toolbar. The MenuPresenter given to it is kept
 * on the binding and never triggers a rebind.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

import app.core.MenuPresenter;

/**
 * Binding of R.layout.activity_sign_up_intro: finds the toolbar and holds the MenuPresenter; the
 * layout binds nothing of it.
 */
public class SignUpIntroBinding extends app.core.ActivitySignUpIntroBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.sign_up_intro_toolbar, 1);
  }

  public SignUpIntroBinding(DataBindingComponent component, View root) {
    // The size 2 covers the root plus the toolbar.
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, viewIds));
  }

  private SignUpIntroBinding(DataBindingComponent component, View root, Object[] bindings) {
    // The 0 is the count of observed fields.
    super(component, root, 0, (Toolbar) bindings[1]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
  }

  @Override
  public void setViewModel(MenuPresenter viewModel) {
    // Only stores the presenter and requests no rebind.
    this.viewModel = viewModel;
  }
}
