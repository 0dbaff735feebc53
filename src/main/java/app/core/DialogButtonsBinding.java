/*
 * Data-binding holder for a dialog layout that exposes its negative, neutral and positive
 * MaterialButton views as final fields. The constructor sets each field once, right after the base
 * ViewDataBinding constructor has run, and they are not reassigned afterwards.
 */
package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {

  public final MaterialButton negativeAction;
  public final MaterialButton neutralAction;
  public final MaterialButton positiveAction;

  public DialogButtonsBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton negativeAction,
      MaterialButton neutralAction,
      MaterialButton positiveAction
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.negativeAction = negativeAction;
    this.neutralAction = neutralAction;
    this.positiveAction = positiveAction;
  }
}
