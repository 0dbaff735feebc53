/*
 * Holds the charging onboarding layout's headline and a view model field. getViewModel reads that
 * field, while setViewModel is abstract, so storing the model and any rebind are left to a
 * concrete subclass.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

/** The charging onboarding (activity_onboarding_charging): its headline; the view model is set with setViewModel. */
public abstract class ActivityOnboardingChargingBinding extends DirtyFlagsBinding {
    protected ChargingOnboardingViewModel mViewModel;
    public final TextView headline;

    public ActivityOnboardingChargingBinding(Object component, View root, int localFieldCount, TextView headline) {
        super(component, root, localFieldCount);
        this.headline = headline;
    }

    public ChargingOnboardingViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(ChargingOnboardingViewModel viewModel);
}
