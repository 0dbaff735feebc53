/*
 * Binds the web view screen's layout, which has no variables to bind. The id table sends the
 * toolbar and web view to slots 1 and 2 of the array mapBindings fills. The private constructor
 * casts those slots for the base class and registers the binding on the root.
 */
package app;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.we.weshare.R;

/** Binds R.layout.activity_webview: its toolbar and web view; the layout has no variables. */
public class WebViewBinding extends app.core.WebViewBinding {
  private static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.toolbar, 1);
    viewIds.put(R.id.webView, 2);
  }

  public WebViewBinding(DataBindingComponent component, View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIds));
  }

  private WebViewBinding(DataBindingComponent component, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, so the binding hooks below have no work
    // and answer false.
    super(component, root, 0, (Toolbar) bindings[1], (WebView) bindings[2]);
    root.setTag(null);
    root.setTag(R.id.dataBinding, this);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void executeBindings() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
