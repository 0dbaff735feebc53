/*
 * Holds the charging station sheet's views as final fields, each set once by the constructor after
 * the base DirtyFlagsBinding receives the binding component, root and local field count. The view
 * model sits in a protected field that only subclasses write.
 */
package shared;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationViewModel;

/**
 * Binding of R.layout.fragment_charging_station: the sheet, the station's name and plugs and the
 * loading indicator; app.ChargingStationBinding binds the ChargingStationViewModel (variable 3).
 */
public abstract class FragmentChargingStationBinding extends app.core.DirtyFlagsBinding {
  public final View chargingStationDetailsBottomSheet;
  public final TextView chargingStationName;
  public final TextView chargingStationDetails;
  public final ProgressBar chargingStationProgress;
  /**
   * Null until a subclass assigns it, so getViewModel returns null before then.
   */
  protected ChargingStationViewModel mViewModel;

  protected FragmentChargingStationBinding(Object bindingComponent, View root, int localFieldCount,
      View chargingStationDetailsBottomSheet, TextView chargingStationName, TextView chargingStationDetails,
      ProgressBar chargingStationProgress) {
    super(bindingComponent, root, localFieldCount);
    this.chargingStationDetailsBottomSheet = chargingStationDetailsBottomSheet;
    this.chargingStationName = chargingStationName;
    this.chargingStationDetails = chargingStationDetails;
    this.chargingStationProgress = chargingStationProgress;
  }

  public ChargingStationViewModel getViewModel() {
    return mViewModel;
  }
}
