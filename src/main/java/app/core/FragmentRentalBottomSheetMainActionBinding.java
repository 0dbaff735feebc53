package app.core;

import android.view.View;
import android.widget.Button;

/**
 * Binding of R.layout.fragment_rental_bottom_sheet_main_action (app.RentalBottomSheetMainActionBinding
 * is its form): the reserve view model's account button, the reserve, open-car, end-stopover and lock buttons.
 */
public abstract class FragmentRentalBottomSheetMainActionBinding extends DirtyFlagsBinding {
  public final ReserveActionButtonBinding reserveActionLayout;
  public final Button reserveButton;
  public final Button openCarButton;
  public final Button endStopoverButton;
  public final Button lockButton;
  protected OpenCarViewModel mViewModel;

  protected FragmentRentalBottomSheetMainActionBinding(Object component, View root, int localFieldCount,
      ReserveActionButtonBinding reserveActionLayout, Button reserveButton, Button openCarButton, Button endStopoverButton,
      Button lockButton) {
    super(component, root, localFieldCount);
    this.reserveActionLayout = reserveActionLayout;
    this.reserveButton = reserveButton;
    this.openCarButton = openCarButton;
    this.endStopoverButton = endStopoverButton;
    this.lockButton = lockButton;
  }

  public OpenCarViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(OpenCarViewModel viewModel);
}
