package app.core;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBinding extends ViewDataBinding {

  public final MaterialButton firstButton;
  public final MaterialButton secondButton;
  public final MaterialButton thirdButton;

  public DialogButtonsBinding(
      Object _bindingComponent,
      View _root,
      int _localFieldCount,
      MaterialButton firstButton,
      MaterialButton secondButton,
      MaterialButton thirdButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }
}
