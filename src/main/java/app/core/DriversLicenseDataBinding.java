/*
 * Renders the licence block from driverLicenseStatus through one observed LiveData slot.
 * setViewModel and the constructor's invalidateAll mark a bit and request a rebind;
 * executeBindings then takes and clears the bits under the lock, registers slot 0 on the current
 * LiveData and redraws every view, whatever bits were set. Later values of that LiveData come back
 * through onFieldChange, which marks 0x1 and lets the base class schedule the next rebind.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

/**
 * Binding of R.layout.drivers_license_data, the licence block included in the personal-data form:
 * the view model's driverLicenseStatus gives its title (in the state's colour), the date line, the
 * action label (absent: hidden) and whether the block is enabled. Dirty bits: 0x1
 * driverLicenseStatus, 0x2 view model, 0x4 full rebind.
 */
public class DriversLicenseDataBinding extends ViewDataBinding {
    public final TextView title;
    public final TextView subtitle;
    public final TextView action;
    private PersonalDataViewModel mViewModel;
    private long mDirtyFlags;

    public DriversLicenseDataBinding(final DataBindingComponent bindingComponent, final View view) {
        // mapBindings finds the root and the three tagged text views at indexes 0 to 3; no views
        // are looked up by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private DriversLicenseDataBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        // One local field slot, held by the driverLicenseStatus LiveData.
        super(bindingComponent, view, 1);
        this.title = (TextView) bindings[1];
        this.subtitle = (TextView) bindings[2];
        this.action = (TextView) bindings[3];
        ((View) bindings[0]).setTag(null);
        // The tags mapBindings used are cleared once the views are held; the root is then tagged
        // with this binding so it can be found from the view.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.action.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Without this first bit nothing would draw until a view model is set; with none set the
        // block shows the Empty state.
        invalidateAll();
    }

    public void setViewModel(final PersonalDataViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 4, the one setViewModel announces, is taken; false tells the caller the
        // variable is not this binding's.
        if (variableId != 4) {
            return false;
        }
        setViewModel((PersonalDataViewModel) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Nothing dirty: an earlier pass already drew the current state.
        if (dirtyFlags == 0L) {
            return;
        }
        final PersonalDataViewModel viewModel = this.mViewModel;
        final LiveData<PersonalDataViewModel.DriverLicenseState> status = viewModel != null ? viewModel.driverLicenseStatus : null;
        // Registering each pass moves the observation to the current view model's LiveData, and
        // with null stops observing the old one.
        updateLiveDataRegistration(0, status);
        final PersonalDataViewModel.DriverLicenseState state = status != null ? status.getValue() : null;
        // A missing view model and a LiveData without a value both fall back to Empty, so the
        // getters below never run on null.
        final PersonalDataViewModel.DriverLicenseState shown = state != null ? state : PersonalDataViewModel.DriverLicenseState.Empty.INSTANCE;
        PersonalDataAdapters.setTextResource(title, shown.getTitle());
        PersonalDataAdapters.setTextColor(title, shown.getColorResId());
        PersonalDataAdapters.setTextResource(subtitle, shown.getSubtitle());
        // Subtitle and action hide when their resource is null, e.g. a state with a subtitle but
        // no action label shows only the date line.
        PersonalDataAdapters.setVisible(subtitle, shown.getSubtitle() != null);
        PersonalDataAdapters.setTextResource(action, shown.getActionLabel());
        PersonalDataAdapters.setVisible(action, shown.getActionLabel() != null);
        getRoot().setEnabled(shown.isEnabled());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only whole-value changes of slot 0 count; any other notification is ignored and triggers
        // no rebind.
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
}
