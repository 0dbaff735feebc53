/*
 * Abstract binding base for the end-stopover sleeping dialog. It extends NoVariableBinding and
 * stores the top image view given to its constructor. The StateViewModel is readable through a
 * getter, while storing it is left to the subclass's setViewModel.
 */
package com.we.weshare.databinding;

import android.view.View;
import android.widget.ImageView;

import app.core.StateViewModel;

/** Binding of R.layout.fragment_dialog_endstopover_sleeping (app.EndStopoverSleepingDialogBinding finds its views). */
public abstract class FragmentDialogEndstopoverSleepingBinding extends app.core.NoVariableBinding {
  public final ImageView topViewImage;
  protected StateViewModel mViewModel;

  public FragmentDialogEndstopoverSleepingBinding(Object component, View root, int localFieldCount, ImageView topViewImage) {
    super(component, root, localFieldCount);
    this.topViewImage = topViewImage;
  }

  public StateViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(StateViewModel viewModel);
}
