/*
 * Turns a check event from the period toggle group into 1 for the PM button or 0 for any other
 * button and passes that value to timePicker.b.d.
 */
package app.core;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.we.weshare.R;

public class PeriodToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
   public final com.google.android.material.timepicker.e timePicker;

   public PeriodToggleListener(com.google.android.material.timepicker.e timePicker) {
      this.timePicker = timePicker;
   }

   @Override
   public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
      // 1 selects PM, 0 selects AM
      if (checkedId == R.id.material_clock_period_pm_button) {
         checkedId = 1;
      } else {
         checkedId = 0;
      }

      // isChecked is not read, so unchecking the PM button also passes 1.
      this.timePicker.b.d(checkedId);
   }
}
