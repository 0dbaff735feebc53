/*
 * Data binding for a personal-data screen that feeds values from a PersonalDataViewModel's
 * LiveData fields into text views, buttons, visibility and a fingerprint switch, and routes clicks
 * back to that view model. A long of dirty bits records what changed: bits 0 to 10 are observed
 * fields, bit 11 is the view model and bit 12 is a full invalidation. onFieldChange and
 * setViewModel set bits, and executeBindings snapshots and clears them, then re-reads and
 * re-applies only the values whose mask matches. An included driver's-license binding gets the
 * same view model, lifecycle owner and invalidation, and is executed after this binding.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.we.weshare.R;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

public class PersonalDataBinding3 extends PersonalDataPrivateBinding {
    /**
     * Include table sized for the 28 views this layout binds; index 1, the ConstraintLayout,
     * contains the drivers_license_data layout, which lands at index 17.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit map: 1L isLoading, 2L included binding, 4L addressLine, 8L isAddressEditable, 16L
     * phoneNumber, 32L isPinEnabled, 64L email, 128L firstName, 256L combinedState, 512L
     * isPhoneVisible, 1024L isFingerprintAvailable, 0x800L view model, 0x1000L full rebind.
     */
    public long mDirtyFlags;
    public final android.view.View.OnClickListener mOnBackClickListener;
    public final android.view.View.OnClickListener mOnDeleteClickListener;
    public final android.view.View.OnClickListener mOnEditClickListener;
    public final android.view.View.OnClickListener mOnRefreshClickListener;
    public final android.view.View.OnClickListener mOnSubmitClickListener;
    public final android.view.View.OnClickListener mOnToggleClickListener;
    public final CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        PersonalDataBinding3.sIncludes.setIncludes(1, new String[]{"drivers_license_data"}, new int[]{17}, new int[]{R.layout.drivers_license_data});
        // Views that have ids but no binding expressions (labels and dividers) go to slots 18 to
        // 27, so they appear in the bindings array without taking part in executeBindings.
        sViewsWithIds = new SparseIntArray();
        PersonalDataBinding3.sViewsWithIds.put(R.id.label_name, 18);
        PersonalDataBinding3.sViewsWithIds.put(R.id.divider_name, 19);
        PersonalDataBinding3.sViewsWithIds.put(R.id.label_payment, 20);
        PersonalDataBinding3.sViewsWithIds.put(R.id.divider_payment, 21);
        PersonalDataBinding3.sViewsWithIds.put(R.id.label_phone, 22);
        PersonalDataBinding3.sViewsWithIds.put(R.id.divider_phone, 23);
        PersonalDataBinding3.sViewsWithIds.put(R.id.label_email, 24);
        PersonalDataBinding3.sViewsWithIds.put(R.id.divider_email, 25);
        PersonalDataBinding3.sViewsWithIds.put(R.id.lable_address, 26);
        PersonalDataBinding3.sViewsWithIds.put(R.id.divider_address, 27);
    }

    public PersonalDataBinding3(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings walks the inflated view tree once and returns the 28-slot array that the
        // private constructor unpacks into typed fields.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 28, PersonalDataBinding3.sIncludes, PersonalDataBinding3.sViewsWithIds));
    }

    private PersonalDataBinding3(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // The 11 passed to the base is the number of locally observed fields, matching
        // onFieldChange cases 0 to 10.
        super(dataBindingComponent, view, 11, (TextView) array[9], (TextView) array[10], (TextView) array[15], (TextView) array[16], (View) array[27], (View) array[25], (View) array[13], (View) array[19], (View) array[21], (View) array[23], (DriversLicenseDataBinding) array[17], (TextView) array[8], (SwitchMaterial) array[12], (TextView) array[24], (TextView) array[18], (TextView) array[20], (TextView) array[22], (TextView) array[26], (TextView) array[14], (TextView) array[11], (TextView) array[5], (TextView) array[3], (TextView) array[2], (TextView) array[6], (TextView) array[7], (TextView) array[4]);
        // Each view's binding tag is cleared after mapping; the flags are replaced at once by
        // invalidateAll at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.errorMessageText.setTag((Object) null);
        this.updateAddressButton.setTag((Object) null);
        this.editDetailsButton.setTag((Object) null);
        this.toggleButton.setTag((Object) null);
        this.fingerprintLabel.setTag((Object) null);
        // Registers the included binding as a child so its changes can reach this binding.
        setContainedBinding(this.driversLicenseData);
        this.phoneNumberText.setTag((Object) null);
        this.fingerprintSwitch.setTag((Object) null);
        this.customerSupportButton.setTag((Object) null);
        this.fingerprintDescription.setTag((Object) null);
        ((NestedScrollView) array[0]).setTag((Object) null);
        ((ConstraintLayout) array[1]).setTag((Object) null);
        this.updateStatusButton.setTag((Object) null);
        this.paymentStatusText.setTag((Object) null);
        this.firstNameText.setTag((Object) null);
        this.lastNameText.setTag((Object) null);
        this.closeButton.setTag((Object) null);
        this.paymentInfoText.setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object)this);
        // Source ids used by onClick: 1 update-status button, 2 close button, 3 update-address
        // button, 5 customer-support button, 6 edit-details button, 7 toggle button, 4 fingerprint
        // switch.
        this.mOnSubmitClickListener = v -> onClick(6, v);
        this.mOnBackClickListener = v -> onClick(1, v);
        this.mOnToggleClickListener = v -> onClick(7, v);
        this.mOnCheckedChangeListener = (button, isChecked) -> onCheckedChange(4, button, isChecked);
        this.mOnRefreshClickListener = v -> onClick(3, v);
        this.mOnDeleteClickListener = v -> onClick(5, v);
        this.mOnEditClickListener = v -> onClick(2, v);
        // Sets only the full-rebind bit and schedules the first pass, so every value and listener
        // is applied on it.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Only variable id 4 is accepted and routed to setViewModel; any other id leaves the
        // binding unchanged and returns false.
        if (4 == variableId) {
            this.setViewModel((PersonalDataViewModel)variable);
        }
        else {
            b = false;
        }
        return b;
    }

    @Override
    public void setViewModel(final PersonalDataViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Setting the view-model bit makes every mask in executeBindings match, since each of
            // them contains 0x800, so all values are re-read from the new view model.
            this.mDirtyFlags |= 0x800L;
        }
        this.notifyPropertyChanged(4);
        this.requestRebind();
    }

    /**
     * Each case reads mViewModel at click time and does nothing while it is null, so clicks before
     * a view model is set are dropped.
     */
    public final void onClick(final int sourceId, final View view) {
        final int n3 = 0;
        switch (sourceId) {
            default: {
                break;
            }
            // The toggle button sets both the one-shot toggleEvent and the toggleState value to
            // true.
            case 7: {
                final PersonalDataViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.toggleEvent.setValue(Boolean.TRUE);
                    viewModel.toggleState.setValue(true);
                }
                break;
            }
            case 6: {
                final PersonalDataViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onEditPersonalDetailsClicked();
                }
                break;
            }
            case 5: {
                final PersonalDataViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.callCustomerSupport.dialCustomerSupport();
                }
                break;
            }
            case 3: {
                final PersonalDataViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.openUpdateAddress();
                }
                break;
            }
            // The close button sends the Dismiss view event through viewEvents.
            case 2: {
                final PersonalDataViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.viewEvents.setValue(PersonalDataViewModel.ViewEvent.Dismiss.INSTANCE);
                }
                break;
            }
            // The update-status button calls onUpdateStatusClicked; the local flag is just another
            // form of the null check used by the other cases.
            case 1: {
                final PersonalDataViewModel viewModel = this.mViewModel;
                int n4 = n3;
                if (viewModel != null) {
                    n4 = 1;
                }
                if (n4 != 0) {
                    viewModel.onUpdateStatusClicked();
                }
                break;
            }
        }
    }

    /**
     * The switch is the only checked-change source, so sourceId is not looked at; the new state
     * goes straight to onFingerprintToggled.
     */
    public final void onCheckedChange(final int sourceId, final CompoundButton compoundButton, final boolean isChecked) {
        final PersonalDataViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.onFingerprintToggled(isChecked);
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits for the next pass rather than being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final PersonalDataViewModel viewModel = this.mViewModel;
        String errorMessage;
        String phoneNumber;
        String firstName;
        boolean addressEditable;
        String lastName;
        boolean showUpdateButton;
        Integer statusStyle;
        boolean loading;
        boolean pinEnabled;
        boolean phoneVisible;
        boolean fingerprintAvailable;
        TextResource statusText;
        boolean showAdditionalInformation;
        String additionalInformation;
        // 0x1FFD covers every bit except 2L, so a change flagged only by the included binding
        // skips all reads here and just reaches executeBindingsOn at the end. Example: isLoading
        // emits, onFieldChange sets 1L, and only the 0x1801 read and the toggle-button update
        // below match.
        if ((0x1FFDL & mDirtyFlags) != 0L) {
            if ((mDirtyFlags & 0x1801L) != 0L) {
                final LiveData isLoading = (viewModel != null) ? viewModel.isLoading : null;
                // Each read also re-registers the LiveData in its slot, so a new view model's
                // field replaces the old observation; with a null view model the slot is cleared
                // and the value falls back to its default.
                this.updateLiveDataRegistration(0, isLoading);
                // safeUnbox turns a missing or null Boolean into false.
                loading = ViewDataBinding.safeUnbox(isLoading != null ? (Boolean) isLoading.getValue() : null);
            }
            else {
                loading = false;
            }
            if ((mDirtyFlags & 0x1804L) != 0L) {
                // The text for errorMessageText is taken from the view model's addressLine field.
                final LiveData errorMessageData = (viewModel != null) ? viewModel.addressLine : null;
                this.updateLiveDataRegistration(2, errorMessageData);
                errorMessage = (errorMessageData != null) ? (String) errorMessageData.getValue() : null;
            }
            else {
                errorMessage = null;
            }
            if ((mDirtyFlags & 0x1808L) != 0L) {
                final LiveData isAddressEditable = (viewModel != null) ? viewModel.isAddressEditable : null;
                this.updateLiveDataRegistration(3, isAddressEditable);
                addressEditable = ViewDataBinding.safeUnbox(isAddressEditable != null ? (Boolean) isAddressEditable.getValue() : null);
            }
            else {
                addressEditable = false;
            }
            if ((mDirtyFlags & 0x1810L) != 0L) {
                // lastNameText is filled from the view model's phoneNumber field.
                final LiveData lastNameData = (viewModel != null) ? viewModel.phoneNumber : null;
                this.updateLiveDataRegistration(4, lastNameData);
                lastName = (lastNameData != null) ? (String) lastNameData.getValue() : null;
            }
            else {
                lastName = null;
            }
            if ((mDirtyFlags & 0x1820L) != 0L) {
                final LiveData isPinEnabled = (viewModel != null) ? viewModel.isPinEnabled : null;
                this.updateLiveDataRegistration(5, isPinEnabled);
                pinEnabled = ViewDataBinding.safeUnbox(isPinEnabled != null ? (Boolean) isPinEnabled.getValue() : null);
            }
            else {
                pinEnabled = false;
            }
            if ((mDirtyFlags & 0x1840L) != 0L) {
                // phoneNumberText is filled from the view model's email field.
                final LiveData phoneNumberData = (viewModel != null) ? viewModel.email : null;
                this.updateLiveDataRegistration(6, phoneNumberData);
                phoneNumber = (phoneNumberData != null) ? (String) phoneNumberData.getValue() : null;
            }
            else {
                phoneNumber = null;
            }
            if ((mDirtyFlags & 0x1880L) != 0L) {
                final LiveData firstNameData = (viewModel != null) ? viewModel.firstName : null;
                this.updateLiveDataRegistration(7, firstNameData);
                firstName = (firstNameData != null) ? (String) firstNameData.getValue() : null;
            }
            else {
                firstName = null;
            }
            // Without the 0x1900 bits the model stays null and the payment values below default,
            // but none of them are applied because the payment block at the end is guarded by the
            // same mask.
            PaymentModel paymentModel = null;
            if ((mDirtyFlags & 0x1900L) != 0L) {
                final LiveData<PaymentModel> combinedState = (viewModel != null) ? viewModel.combinedState : null;
                this.updateLiveDataRegistration(8, combinedState);
                if (combinedState != null) {
                    paymentModel = combinedState.getValue();
                }
            }
            if (paymentModel != null) {
                additionalInformation = paymentModel.getSubInfo();
                statusStyle = paymentModel.getSubInfoColor();
                statusText = paymentModel.getPaymentMethod();
                showUpdateButton = paymentModel.getShowArrow();
                // The extra payment line is shown only when getSubInfo returns a non-null string.
                showAdditionalInformation = additionalInformation != null;
            }
            else {
                statusText = null;
                showUpdateButton = false;
                showAdditionalInformation = false;
                statusStyle = null;
                additionalInformation = null;
            }
            if ((mDirtyFlags & 0x1A00L) != 0L) {
                final LiveData isPhoneVisible = (viewModel != null) ? viewModel.isPhoneVisible : null;
                this.updateLiveDataRegistration(9, isPhoneVisible);
                phoneVisible = ViewDataBinding.safeUnbox(isPhoneVisible != null ? (Boolean) isPhoneVisible.getValue() : null);
            }
            else {
                phoneVisible = false;
            }
            if ((mDirtyFlags & 0x1C00L) != 0L) {
                final LiveData isFingerprintAvailable = (viewModel != null) ? viewModel.isFingerprintAvailable : null;
                this.updateLiveDataRegistration(10, isFingerprintAvailable);
                fingerprintAvailable = ViewDataBinding.safeUnbox(isFingerprintAvailable != null ? (Boolean) isFingerprintAvailable.getValue() : null);
            }
            else {
                fingerprintAvailable = false;
            }
        }
        else {
            // No relevant bit set: every value defaults, and each later view update is skipped by
            // its own mask.
            statusText = null;
            addressEditable = false;
            phoneVisible = false;
            errorMessage = null;
            additionalInformation = null;
            loading = false;
            fingerprintAvailable = false;
            phoneNumber = null;
            showAdditionalInformation = false;
            pinEnabled = false;
            showUpdateButton = false;
            statusStyle = null;
            firstName = null;
            lastName = null;
        }
        if ((mDirtyFlags & 0x1804L) != 0L) {
            TextViewBindingAdapter.setText(this.errorMessageText, errorMessage);
        }
        // Listeners are final, so they are attached only on a full rebind and not on each
        // view-model change.
        if ((mDirtyFlags & 0x1000L) != 0L) {
            this.updateAddressButton.setOnClickListener(this.mOnRefreshClickListener);
            this.editDetailsButton.setOnClickListener(this.mOnSubmitClickListener);
            this.toggleButton.setOnClickListener(this.mOnToggleClickListener);
            CompoundButtonBindingAdapter.setListeners(this.fingerprintSwitch, this.mOnCheckedChangeListener, null);
            this.customerSupportButton.setOnClickListener(this.mOnDeleteClickListener);
            this.updateStatusButton.setOnClickListener(this.mOnBackClickListener);
            this.closeButton.setOnClickListener(this.mOnEditClickListener);
        }
        if ((mDirtyFlags & 0x1808L) != 0L) {
            // The edit-details button is enabled from isAddressEditable and shown or hidden from
            // isPhoneVisible in the next step.
            this.editDetailsButton.setEnabled(addressEditable);
        }
        if ((mDirtyFlags & 0x1A00L) != 0L) {
            PersonalDataAdapters.setVisible(this.editDetailsButton, phoneVisible);
        }
        if ((mDirtyFlags & 0x1801L) != 0L) {
            // The toggle button is enabled exactly while isLoading is true.
            this.toggleButton.setEnabled(loading);
        }
        if ((mDirtyFlags & 0x1C00L) != 0L) {
            // Label, switch and description share one visibility flag from isFingerprintAvailable.
            PersonalDataAdapters.setVisible(this.fingerprintLabel, fingerprintAvailable);
            PersonalDataAdapters.setVisible(this.fingerprintSwitch, fingerprintAvailable);
            PersonalDataAdapters.setVisible(this.fingerprintDescription, fingerprintAvailable);
        }
        if ((mDirtyFlags & 0x1800L) != 0L) {
            // Passes the same view model, including null, down to the included binding.
            this.driversLicenseData.setViewModel(viewModel);
        }
        if ((mDirtyFlags & 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneNumberText, phoneNumber);
        }
        if ((mDirtyFlags & 0x1820L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.fingerprintSwitch, pinEnabled);
        }
        if ((mDirtyFlags & 0x1900L) != 0L) {
            // All payment views update together from the one combinedState snapshot.
            PersonalDataAdapters.setVisible(this.updateStatusButton, showUpdateButton);
            PersonalDataAdapters.setTextResource(this.paymentStatusText, statusText);
            PersonalDataAdapters.setTextColor(this.paymentStatusText, statusStyle);
            TextViewBindingAdapter.setText(this.paymentInfoText, additionalInformation);
            PersonalDataAdapters.setVisible(this.paymentInfoText, showAdditionalInformation);
        }
        if ((mDirtyFlags & 0x1880L) != 0L) {
            TextViewBindingAdapter.setText(this.firstNameText, firstName);
        }
        if ((mDirtyFlags & 0x1810L) != 0L) {
            TextViewBindingAdapter.setText(this.lastNameText, lastName);
        }
        // Runs the included binding's pending work on every pass, whether or not any bit above
        // matched.
        executeBindingsOn(this.driversLicenseData);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either this binding or the included one counts.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.driversLicenseData.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, the full-rebind bit; the included binding is invalidated as well so
            // both redraw together.
            this.mDirtyFlags = 4096L;
        }
        this.driversLicenseData.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean b = true;
        // For every local field id, only fieldId 0 (a whole-value change) sets the matching bit,
        // 1L shifted by localFieldId; true tells the base binding the change was recorded, and any
        // other fieldId or unknown slot returns false.
        switch (localFieldId) {
            case 0: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            // Slot 1 is the included binding rather than a LiveData; its bit 2L is outside the
            // executeBindings read mask.
            case 1: {
                final DriversLicenseDataBinding binding = (DriversLicenseDataBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 2: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 4L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 3: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 8L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 4: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 16L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 5: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 32L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 6: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 7: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 128L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 8: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 256L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 9: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 512L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            case 10: {
                final LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1024L;
                    }
                }
                else {
                    b = false;
                }
                return b;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, so its LiveData observation follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.driversLicenseData.setLifecycleOwner(lifecycleOwner);
    }
}
