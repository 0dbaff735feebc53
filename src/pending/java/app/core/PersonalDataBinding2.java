/*
 * Binds a personal data layout to a PersonalDataViewModel. The constructor fills a 36-slot array
 * from the inflated tree, including one drivers_license_data include, and then marks everything
 * for binding. t maps a change on a local field id to one bit in dirtyFlags, setViewModel sets
 * 0x2000 and o sets 0x4000. j takes and clears those bits and writes only the views whose bits are
 * set, passing each LiveData it reads to B. Click and switch listeners carry an id that
 * onCallbackClick or onCallbackCheckedChanged turns into a view model call, which is skipped while
 * no model is set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.we.weshare.R;
import com.we.weshare.profile.personaldata.ui.PersonalDataViewModel;

public class PersonalDataBinding2 extends BaseDataBinding implements ClickListenerImpl2.Listener, CheckListenerImpl.Listener {

    /**
     * Describes the 36 slots; the drivers_license_data include sits under slot 1 and its binding
     * lands in slot 19.
     */
    public static final ViewDataBinding.e includedLayouts;
    /**
     * Maps view ids to slots 20 to 35 of the array that r fills.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * The listener fields are built once in the constructor and attached in j only on a pass that
     * has bit 0x4000.
     */
    public final View.OnClickListener nextClickListener;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener deleteClickListener;
    public final View.OnClickListener editNameListener;
    public final View.OnClickListener editPaymentListener;
    public final CompoundButton.OnCheckedChangeListener switchCheckListener;
    public final View.OnClickListener uploadClickListener;
    /**
     * Pending update bits: 0x1 to 0x1000 are local fields 0 to 12 (bit 1 << id), 0x2000 marks a
     * new view model and 0x4000 is set by o. j reads and clears them together while holding this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        // 36 is the slot count and must equal the size passed to r.
        includedLayouts = new ViewDataBinding.e(36);
        // Registers the include under slot 1, with its binding stored at slot 19 and inflated from
        // R.layout.drivers_license_data.
        includedLayouts.a(1, new String[]{"drivers_license_data"}, new int[]{19}, new int[]{R.layout.drivers_license_data});
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.business_label_name, 20);
        viewIdToIndex.put(R.id.business_divider_name, 21);
        viewIdToIndex.put(R.id.business_label_payment, 22);
        viewIdToIndex.put(R.id.business_divider_payment, 23);
        viewIdToIndex.put(R.id.business_label_phone, 24);
        viewIdToIndex.put(R.id.business_divider_phone, 25);
        viewIdToIndex.put(R.id.business_label_email, 26);
        viewIdToIndex.put(R.id.business_divider_email, 27);
        viewIdToIndex.put(R.id.business_address_title, 28);
        viewIdToIndex.put(R.id.business_divider_address, 29);
        viewIdToIndex.put(R.id.business_divider_title_personal, 30);
        viewIdToIndex.put(R.id.business_divider_title_business, 31);
        viewIdToIndex.put(R.id.business_label_email_business, 32);
        viewIdToIndex.put(R.id.business_divider_email_business, 33);
        viewIdToIndex.put(R.id.business_label_payment_business, 34);
        viewIdToIndex.put(R.id.business_divider_payment_business, 35);
    }

    public PersonalDataBinding2(BindingComponent dataBindingComponent, View view) {
        // r fills a 36-slot array using the two static tables, and the private constructor then
        // takes views out of it by index.
        this(dataBindingComponent, view, r(dataBindingComponent, view, 36, includedLayouts, viewIdToIndex));
    }

    private PersonalDataBinding2(BindingComponent dataBindingComponent, View view, Object[] objects) {
        // 13 is the number of local field ids, 0 to 12, that t and j use. Each cast assumes the
        // layout puts that view type at that slot; a mismatch fails with ClassCastException.
        super(dataBindingComponent, view, 13
                , (TextView) objects[9]
                , (TextView) objects[10]
                , (TextView) objects[28]
                , (TextView) objects[17]
                , (TextView) objects[18]
                , (View) objects[29]
                , (View) objects[27]
                , (View) objects[33]
                , (View) objects[13]
                , (View) objects[21]
                , (View) objects[23]
                , (View) objects[35]
                , (View) objects[25]
                , (TextView) objects[31]
                , (TextView) objects[30]
                , (TextView) objects[8]
                , (TextView) objects[14]
                , (SwitchMaterial) objects[12]
                , (TextView) objects[26]
                , (TextView) objects[32]
                , (TextView) objects[20]
                , (TextView) objects[22]
                , (TextView) objects[34]
                , (TextView) objects[24]
                , (TextView) objects[16]
                , (TextView) objects[11]
                , (TextView) objects[3]
                , (TextView) objects[4]
                , (TextView) objects[15]
                , (TextView) objects[5]
                , (TextView) objects[2]
                , (TextView) objects[6]
                , (TextView) objects[7]
                , (DriversLicenseDataBinding) objects[19]);
        // -1 sets every bit, but the o call at the end of the constructor replaces this with
        // 0x4000 alone.
        this.dirtyFlags = -1;
        errorTextView.setTag(null);
        nextTextView.setTag(null);
        deleteTextView.setTag(null);
        uploadTextView.setTag(null);
        fingerprintDivider.setTag(null);
        phoneNumberTextView.setTag(null);
        emailTextView.setTag(null);
        fingerprintSwitch.setTag(null);
        backTextView.setTag(null);
        fingerprintLabel.setTag(null);
        paymentStatusTextView.setTag(null);
        paymentTextView.setTag(null);
        addressTextView.setTag(null);
        editNameTextView.setTag(null);
        firstNameTextView.setTag(null);
        lastNameTextView.setTag(null);
        editPaymentTextView.setTag(null);
        // The include's binding may be absent; when it is present, it gets this binding in its k_2
        // field.
        ViewDataBinding binding = driversLicenseData;
        if (binding != null) {
            binding.k_2 = this;
        }
        NestedScrollView scrollView = (NestedScrollView) objects[0];
        scrollView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout)  objects[1];
        constraintLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, so the binding can be
        // looked up from the view.
        view.setTag(R.id.dataBinding, this);
        // Each listener gets this binding and an id. onCallbackClick switches on that id, so next
        // is 3, upload 7, back 5, edit name 1, edit payment 2 and delete 6, while the switch uses
        // 4 through onCallbackCheckedChanged.
        this.nextClickListener = new ClickListenerImpl2(this, 3);
        this.uploadClickListener = new ClickListenerImpl2(this, 7);
        this.switchCheckListener = new CheckListenerImpl(this, 4);
        this.backClickListener = new ClickListenerImpl2(this, 5);
        this.editNameListener = new ClickListenerImpl2(this, 1);
        this.editPaymentListener = new ClickListenerImpl2(this, 2);
        this.deleteClickListener = new ClickListenerImpl2(this, 6);
        // o sets 0x4000 and invalidates the include, so the first j pass reads every field, writes
        // every view and attaches the listeners.
        this.o();
    }

    @Override
    public boolean A(int variableId, Object variable) {
        // Only variable id 4 is accepted, as a PersonalDataViewModel. Other ids return false so
        // the caller can tell the variable is not used here, and a value of the wrong type fails
        // the cast.
        if (4 == variableId) {
            setViewModel((PersonalDataViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PersonalDataViewModel viewModel) {
        // The model is stored before bit 0x2000 is set under the lock, so a j pass that picks up
        // that bit reads the new model. h then gets the same id 4 that A accepts, followed by w.
        model = viewModel;
        synchronized (this) {
            dirtyFlags |= 8192;
        }
        h(4);
        w();
    }

    @Override
    public final void onCallbackClick(final int id, final View view) {
        // Each case reads model once and does nothing while it is null. Id 4 belongs to the switch
        // and is not handled here. Id 1 (edit name) calls onUpdateStatusClicked, id 5 (back) opens
        // the address update and id 6 (delete) calls onEditPersonalDetailsClicked.
        switch (id) {
            case 1: {
                PersonalDataViewModel viewModel = model;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    viewModel.onUpdateStatusClicked();
                }
                break;
            }
            case 2: {
                PersonalDataViewModel viewModel = model;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    viewModel.viewEvents.m(PersonalDataViewModel.ViewEvent.Dismiss.INSTANCE);
                }
                break;
            }
            case 5: {
                PersonalDataViewModel viewModel = model;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    viewModel.navigator.openUpdateAddress();
                }
                break;
            }
            case 6: {
                PersonalDataViewModel viewModel = model;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    viewModel.onEditPersonalDetailsClicked();
                }
                break;
            }
            case 7: {
                PersonalDataViewModel viewModel = model;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    // Upload sets two values: uploadRequested through m and uploadTrigger through
                    // k, both with true.
                    viewModel.uploadRequested.m(true);
                    viewModel.uploadTrigger.k(true);
                }
                break;
            }
            case 3: {
                PersonalDataViewModel viewModel = model;
                boolean hasViewModel = (viewModel != null) ? true : false;
                if (hasViewModel) {
                    viewModel.onNextClicked();
                }
                break;
            }
        }
    }

    @Override
    public final void onCallbackCheckedChanged(int id, CompoundButton compoundButton, boolean isChecked) {
        // Only the switch listener (id 4) reaches this method, so id is not inspected and
        // isChecked goes straight to onFingerprintToggled.
        PersonalDataViewModel personalDataViewModel = model;
        boolean hasViewModel = (personalDataViewModel != null) ? true : false;
        if (hasViewModel) {
            personalDataViewModel.onFingerprintToggled(isChecked);
        }
    }

    @Override
    public void j() {
        long dirty = 0;
        // The bits are taken and cleared in one locked step, so a change that arrives during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // Read after the snapshot, so a model set before bit 0x2000 was taken is the one bound.
        PersonalDataViewModel viewModel = model;
        // The locals stay null or false when a bit is set but the model or its LiveData is
        // missing, and the views are then written with those defaults rather than skipped.
        String addressText = null;
        boolean loadingAddress = false;
        String addressLine = null;
        String lastName = null;
        String emailAddress = null;
        TextResource paymentTextResource = null;
        String paymentText = null;
        String phoneNumber = null;
        String phoneCountryCode = null;
        ColorState paymentTextColor = null;
        boolean phoneVisible = false;
        boolean fingerprintEnabled = false;
        boolean editAddress = false;
        boolean pinEnabled = false;
        boolean showEditName = false;
        boolean showPaymentText = false;
        PaymentModel paymentModel = null;
        // 0x7ffb is every bit except 0x4, which belongs to the include (local field 2). For
        // example, dirty = 0x4 reads no values here, and of the view writes below only the
        // include's k runs.
        if ((0x7ffb & dirty) != 0) {
            // Each block tests its own bit plus 0x6000, so a new model or the first pass rereads
            // every field. For example, dirty = 0x1 runs only this block and the addressTextView
            // write further down.
            if ((dirty & 0x6001) != 0) {
                LiveData address = (viewModel != null) ? viewModel.address : null;
                // B ties this LiveData to local field 0, which t turns into bit 0x1; without a
                // model it is given null.
                B(0, address);
                addressText = (address != null) ? (String) address.d() : null;
            }
            if ((dirty & 0x6002) != 0) {
                LiveData isLoadingAddress = (viewModel != null) ? viewModel.isLoadingAddress : null;
                B(1, isLoadingAddress);
                // y turns the boxed Boolean, which may be null, into the boolean that the view
                // needs.
                loadingAddress = y((isLoadingAddress != null) ? (Boolean) isLoadingAddress.d() : null);
            }
            if ((dirty & 0x6008) != 0) {
                LiveData emailAddressModel = (viewModel != null) ? viewModel.email : null;
                B(3, emailAddressModel);
                // The email value is held in addressLine and shown in emailTextView.
                addressLine = (emailAddressModel != null) ? (String) emailAddressModel.d() : null;
            }
            if ((dirty & 0x6010) != 0) {
                LiveData errorMessage = (viewModel != null) ? viewModel.errorMessage : null;
                B(4, errorMessage);
                // The errorMessage value is held in lastName and shown in errorTextView.
                lastName = (errorMessage != null) ? (String) errorMessage.d() : null;
            }
            if ((dirty & 0x6020) != 0) {
                LiveData editAddressEnabled = (viewModel != null) ? viewModel.editAddressEnabled : null;
                B(5, editAddressEnabled);
                editAddress = y((editAddressEnabled != null) ? (Boolean) editAddressEnabled.d() : null);
            }
            if ((dirty & 0x6040) != 0) {
                LiveData lastNameModel = (viewModel != null) ? viewModel.lastName : null;
                B(6, lastNameModel);
                // The lastName value is held in emailAddress and shown in lastNameTextView.
                emailAddress = (lastNameModel != null) ? (String) lastNameModel.d() : null;
            }
            if ((dirty & 0x6080) != 0) {
                LiveData isPinEnabled = (viewModel != null) ? viewModel.isPinEnabled : null;
                B(7, isPinEnabled);
                pinEnabled = y((isPinEnabled != null) ? (Boolean) isPinEnabled.d() : null);
            }
            if ((dirty & 0x6100) != 0) {
                LiveData phoneNumberModel = (viewModel != null) ? viewModel.phoneNumber : null;
                B(8, phoneNumberModel);
                phoneNumber = (phoneNumberModel != null) ? (String) phoneNumberModel.d() : null;
            }
            if ((dirty & 0x6200) != 0) {
                LiveData firstNameModel = (viewModel != null) ? viewModel.firstName : null;
                B(9, firstNameModel);
                // The firstName value is held in phoneCountryCode and shown in firstNameTextView.
                phoneCountryCode = (firstNameModel != null) ? (String) firstNameModel.d() : null;
            }
            if ((dirty & 0x6400) != 0) {
                // This is the only LiveData unpacked into several locals. When its value is null,
                // all five stay null or false, so the payment views get cleared text and false
                // flags.
                LiveData<PaymentModel> combinedLiveData = (viewModel != null) ? viewModel.payment : null;
                B(10, combinedLiveData);
                paymentModel = (combinedLiveData != null) ? combinedLiveData.d() : null;
                if (paymentModel != null) {
                    paymentTextResource = paymentModel.textResource;
                    showEditName = paymentModel.showAction;
                    paymentText = paymentModel.text;
                    paymentTextColor = paymentModel.colorState;
                    showPaymentText = paymentModel.showText;
                }
            }
            if ((dirty & 0x6800) != 0) {
                LiveData showPhone = (viewModel != null) ? viewModel.showPhone : null;
                B(11, showPhone);
                phoneVisible = y((showPhone != null) ? (Boolean) showPhone.d() : null);
            }
            // The mask 0x7000 is this field's 0x1000 plus the shared 0x6000.
            if ((dirty & 0x7000) != 0) {
                LiveData isFingerprintEnabled = (viewModel != null) ? viewModel.isFingerprintEnabled : null;
                B(12, isFingerprintEnabled);
                fingerprintEnabled = y((isFingerprintEnabled != null) ? (Boolean) isFingerprintEnabled.d() : null);
            }
        }
        // Each view is written under the same mask used to read its value, so a value not read on
        // this pass is never written to a view.
        if ((dirty & 0x6010) != 0) {
            TextBindings.setText(errorTextView, lastName);
        }
        // Listeners are attached only on a pass that includes 0x4000; a new model alone (0x2000)
        // does not attach them again.
        if ((0x4000 & dirty) != 0) {
            nextTextView.setOnClickListener(nextClickListener);
            deleteTextView.setOnClickListener(deleteClickListener);
            uploadTextView.setOnClickListener(uploadClickListener);
            CompoundButtonBindings.setListeners(fingerprintSwitch, switchCheckListener, null);
            backTextView.setOnClickListener(backClickListener);
            editNameTextView.setOnClickListener(editNameListener);
            editPaymentTextView.setOnClickListener(editPaymentListener);
        }
        if ((dirty & 0x6020) != 0) {
            // deleteTextView is enabled from editAddressEnabled and, below, shown from showPhone,
            // each under its own bit.
            deleteTextView.setEnabled(editAddress);
        }
        if ((0x6800 & dirty) != 0) {
            BindingAdapters.setVisible(deleteTextView, phoneVisible);
        }
        if ((dirty & 0x6002) != 0) {
            // uploadTextView is enabled from the isLoadingAddress value.
            uploadTextView.setEnabled(loadingAddress);
        }
        if ((0x7000 & dirty) != 0) {
            // One flag drives the divider, the switch and the label together.
            BindingAdapters.setVisible(fingerprintDivider, fingerprintEnabled);
            BindingAdapters.setVisible(fingerprintSwitch, fingerprintEnabled);
            BindingAdapters.setVisible(fingerprintLabel, fingerprintEnabled);
        }
        if ((dirty & 0x6100) != 0) {
            TextBindings.setText(phoneNumberTextView, phoneNumber);
        }
        if ((dirty & 0x6008) != 0) {
            TextBindings.setText(emailTextView, addressLine);
        }
        if ((dirty & 0x6080) != 0) {
            // The switch's checked state comes from isPinEnabled, while its visibility comes from
            // isFingerprintEnabled.
            CompoundButtonBindings.setChecked(fingerprintSwitch, pinEnabled);
        }
        if ((dirty & 0x6400) != 0) {
            // showText controls paymentTextView and showAction controls editNameTextView, both
            // from the same PaymentModel.
            BindingAdapters.setTextResource(paymentStatusTextView, paymentTextResource);
            BindingAdapters.setColorState(paymentStatusTextView, paymentTextColor);
            TextBindings.setText(paymentTextView, paymentText);
            BindingAdapters.setVisible(paymentTextView, showPaymentText);
            BindingAdapters.setVisible(editNameTextView, showEditName);
        }
        if ((dirty & 0x6001) != 0) {
            TextBindings.setText(addressTextView, addressText);
        }
        if ((dirty & 0x6200) != 0) {
            TextBindings.setText(firstNameTextView, phoneCountryCode);
        }
        if ((dirty & 0x6040) != 0) {
            TextBindings.setText(lastNameTextView, emailAddress);
        }
        // The model is passed to the include only on a new model or on the first pass; field bits
        // alone do not pass it.
        if ((dirty & 0x6000) != 0) {
            driversLicenseData.setViewModel(viewModel);
        }
        // k runs on the include on every pass, whatever bits were set.
        driversLicenseData.k();
    }

    @Override
    public boolean m() {
        // Reports pending work if this binding has any bit set or the include's own m returns
        // true; the lock covers only the local read.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (driversLicenseData.m()) {
            return true;
        }
        return false;
    }

    @Override
    public void o() {
        synchronized (this) {
            // Replaces all pending bits with 0x4000 instead of adding to them, then calls o on the
            // include and then w.
            dirtyFlags = 0x4000;
        }
        driversLicenseData.o();
        w();
    }

    // Marks the dirty bit that belongs to the observed field which changed.
    @Override
    public boolean t(int localFieldId, Object object, int fieldId) {
        // Local field id n maps to bit 1 << n. For example, id 10 (payment) sets 0x400, so the
        // next j reruns the payment block; a fieldId other than 0 sets nothing and returns false.
        boolean changed = true;
        switch (localFieldId) {
            case 0: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 1: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 2: {
                // Id 2 is the included binding. Its bit 0x4 is left out of j's 0x7ffb mask, so it
                // makes m report work but changes no view here.
                DriversLicenseDataBinding binding = (DriversLicenseDataBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 4L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 3: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 4: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 5: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 6: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 7: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 8: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 9: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 10: {
                LiveData data = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 11: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            case 12: {
                ObservedLiveData liveData = (ObservedLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1000L;
                    }
                } else {
                    changed = false;
                }
                return changed;
            }
            // Unknown ids mark nothing and return false.
            default:
                return false;
        }
    }

    @Override
    public void z(LifecycleProvider lifecycleOwner) {
        // The lifecycle owner goes to the include as well as to the base, so both bindings get the
        // same owner.
        super.z(lifecycleOwner);
        this.driversLicenseData.z(lifecycleOwner);
    }
}
