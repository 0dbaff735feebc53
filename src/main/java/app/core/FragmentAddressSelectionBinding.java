/*
 * Abstract binding that holds the address selection views and the StopoverViewModel; subclasses
 * implement setViewModel, and inflate builds the binding from the fixed layout.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.we.weshare.R;

/**
 * The price estimator's address selection (fragment_address_selection): the destination address,
 * the stay at the destination, the return trip, the estimate button and its progress; variable 3
 * is the StopoverViewModel.
 */
public abstract class FragmentAddressSelectionBinding extends DirtyFlagsBinding {
  public final TextInputEditText addressInput;
  public final AutoCompleteTextView durationInput;
  public final CheckBox returnTripCheck;
  public final ProgressBar progress;
  public final Button continueButton;
  /**
   * Null until a subclass's setViewModel stores it.
   */
  protected StopoverViewModel mViewModel;

  /**
   * Protected, so only subclasses create it; the views must be passed in the parameter order,
   * since swapping two of the same type compiles.
   */
  protected FragmentAddressSelectionBinding(Object component, View root, int localFieldCount, TextInputEditText addressInput,
      AutoCompleteTextView durationInput, CheckBox returnTripCheck, ProgressBar progress, Button continueButton) {
    super(component, root, localFieldCount);
    this.addressInput = addressInput;
    this.durationInput = durationInput;
    this.returnTripCheck = returnTripCheck;
    this.progress = progress;
    this.continueButton = continueButton;
  }

  public StopoverViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(StopoverViewModel viewModel);

  /**
   * DataBindingUtil.inflate's result is cast to this type at the return, so the layout must be
   * bound to a subclass of it; with attachToParent true the root is added to parent.
   */
  public static FragmentAddressSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_address_selection, parent, attachToParent);
  }
}
