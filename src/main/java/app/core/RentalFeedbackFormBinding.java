package app.core;

import android.view.View;
import android.webkit.WebView;
import androidx.appcompat.widget.Toolbar;

/** Binding of activity_rental_feedback_form: the toolbar and the web view that shows the form. */
public abstract class RentalFeedbackFormBinding extends NoVariableBinding {
  public final Toolbar toolbar;
  public final WebView webView;

  public RentalFeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }
}
