/*
 * Builds the address selection form from a StopoverViewModel. The constructor maps the five views,
 * attaches listeners once that forward to whatever model is current, and schedules a bind.
 * setViewModel swaps the model and flags it. executeBindings registers the five LiveData slots,
 * rebuilds the stay list when the model or the whole binding changed, and then pushes text,
 * enabled state and progress into the views.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.google.android.material.textfield.TextInputEditText;
import com.we.weshare.R;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds a StopoverViewModel (variable 3) to fragment_address_selection: slot 0 the search query
 * (the address field), 1 the selected duration (the stay field), 2 canContinue and 4
 * locationSelected (the button is enabled with both), 3 loading (the progress). A tap on the
 * address opens the search, a picked stay and the return-trip box go to the view model, the
 * button estimates the price.
 */
public class AddressSelectionBinding extends FragmentAddressSelectionBinding {
  /**
   * Bits 5 and 6 leave the low five bits free, as many as the LiveData slots registered in
   * executeBindings.
   */
  private static final long VIEW_MODEL = 1L << 5;
  private static final long FULL = 1L << 6;
  private static final SparseIntArray viewIds = new SparseIntArray();

  static {
    viewIds.put(R.id.address_input, 1);
    viewIds.put(R.id.duration_input, 2);
    viewIds.put(R.id.return_trip_check, 3);
    viewIds.put(R.id.progress, 4);
    viewIds.put(R.id.continue_button, 5);
  }

  public AddressSelectionBinding(DataBindingComponent component, View root) {
    // Six slots: 1 to 5 come from viewIds, and 0 is the view whose tag the next constructor
    // clears.
    this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIds));
  }

  private AddressSelectionBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Local field count 5 matches LiveData slots 0 to 4.
    super(component, root, 5, (TextInputEditText) bindings[1], (AutoCompleteTextView) bindings[2],
        (CheckBox) bindings[3], (ProgressBar) bindings[4], (Button) bindings[5]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Each listener reads mViewModel when the event fires. A model set later is therefore used
    // without re-wiring, and events that arrive before any model is set are dropped.
    addressInput.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.onSearchClicked();
    });
    durationInput.setOnItemClickListener((parent, view, position, id) -> {
      // position indexes the adapter list, which executeBindings builds from getDurationOptions in
      // order, so position 0 is the first option.
      if (mViewModel != null) mViewModel.onDurationSelected(position);
    });
    returnTripCheck.setOnCheckedChangeListener((button, checked) -> {
      if (mViewModel != null) mViewModel.onReturnTripChanged(checked);
    });
    continueButton.setOnClickListener(v -> {
      if (mViewModel != null) mViewModel.onContinueClicked();
    });
    invalidateAll();
  }

  @Override
  public void setViewModel(StopoverViewModel viewModel) {
    mViewModel = viewModel;
    rebindVariable(VIEW_MODEL, 3);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false; a value of the wrong type throws ClassCastException at the cast.
    if (variableId == 3) {
      setViewModel((StopoverViewModel) variable);
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long flags = takeDirtyFlags();
    StopoverViewModel viewModel = mViewModel;
    // The root's context turns each TextResource into a string.
    Context context = getRoot().getContext();
    LiveData<String> query = viewModel != null ? viewModel.getSearchQuery() : null;
    LiveData<TextResource> duration = viewModel != null ? viewModel.getSelectedDuration() : null;
    LiveData<Boolean> canContinue = viewModel != null ? viewModel.getCanContinue() : null;
    LiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
    LiveData<Boolean> locationSelected = viewModel != null ? viewModel.getLocationSelected() : null;
    // These calls run on every pass, even with a null model, so a null LiveData unregisters its
    // slot.
    updateLiveDataRegistration(0, query);
    updateLiveDataRegistration(1, duration);
    updateLiveDataRegistration(2, canContinue);
    updateLiveDataRegistration(3, loading);
    updateLiveDataRegistration(4, locationSelected);
    // The list is rebuilt only on a model or full rebind; a LiveData change alone keeps it. With a
    // null model, the previous adapter stays in place.
    if ((flags & (VIEW_MODEL | FULL)) != 0 && viewModel != null) {
      List<String> options = new ArrayList<>();
      for (TextResource option : viewModel.getDurationOptions()) {
        options.add(option.resolve(context));
      }
      durationInput.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
    }
    // A missing LiveData or a null value clears the field.
    addressInput.setText(query != null ? query.getValue() : null);
    TextResource selected = duration != null ? duration.getValue() : null;
    // Passing false turns off filtering, so setting the text does not open the suggestion list.
    durationInput.setText(selected != null ? selected.resolve(context) : null, false);
    // A null value counts as false. For example, canContinue true, locationSelected true and
    // loading true give a disabled button with the progress shown.
    boolean enabled = canContinue != null && Boolean.TRUE.equals(canContinue.getValue())
        && locationSelected != null && Boolean.TRUE.equals(locationSelected.getValue());
    boolean busy = loading != null && Boolean.TRUE.equals(loading.getValue());
    continueButton.setEnabled(enabled && !busy);
    progress.setVisibility(busy ? View.VISIBLE : View.GONE);
  }

  @Override
  public void invalidateAll() {
    invalidateAll(FULL);
  }
}
