/*
 * Binds the registration address form to a RegistrationViewModel6 in both directions. Edits to
 * street, house number, zip code and city reach vm.formState through onTextChanged, and the submit
 * tap goes through handleClick, which either emits a ContinueRegistration event or saves the
 * address through the repository. View-model LiveData flows back into the views through j().
 * Pending work is kept as bits in mDirtyFlags, always changed while synchronized on this:
 * setVariable, onFieldChange and o() set bits, and j() takes and clears them, then refreshes only
 * the views whose bits are set.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.lifecycle.MutableLiveData;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;

import java.util.List;
import java.util.Objects;

/**
 * Data binding for the registration address form.
 */
public class AddressFormBinding2 extends AddressFormBinding implements ClickCallback.Listener,
        TextChangedCallback.Listener, ItemClickCallback.Listener {

    /**
     * Keys are layout ids and values are slots in the 16-entry array that mapBindings fills; the
     * private constructor casts those slots, so R.id.toolbar at slot 8 becomes the Toolbar
     * argument.
     */
    public static final SparseIntArray viewIdToIndex;

    static {
        viewIdToIndex = new SparseIntArray();
        // Slots 0 to 7 are not in this map; they are the views whose tags the constructor resets.
        viewIdToIndex.put(R.id.toolbar, 8);
        viewIdToIndex.put(R.id.street, 9);
        viewIdToIndex.put(R.id.street_guideline, 10);
        viewIdToIndex.put(R.id.house_number, 11);
        viewIdToIndex.put(R.id.zip_code, 12);
        viewIdToIndex.put(R.id.post_code_guideline, 13);
        viewIdToIndex.put(R.id.city, 14);
        viewIdToIndex.put(R.id.country, 15);
    }

    // listeners
    public final View.OnClickListener mSubmitClickListener;
    /**
     * Each callback is built with this binding and a fixed id: submit 6, country 5, street 1,
     * house number 2, zip code 3, city 4; the text ids 1 to 4 are the cases onTextChanged switches
     * on.
     */
    public final AdapterView.OnItemClickListener mCountryItemListener;

    /**
     * The watchers and listeners are created once in the constructor and attached to the views
     * only in the bit-16 block of j().
     */
    public final TextViewBindings.TextChangeListener mCityWatcher;
    public final TextViewBindings.TextChangeListener mHouseNumberWatcher;
    public final TextViewBindings.TextChangeListener mStreetWatcher;
    public final TextViewBindings.TextChangeListener mZipCodeWatcher;
    // bits of the bindings that still have to be executed
    public long mDirtyFlags = -1L;

    /**
     * mapBindings collects the inflated views into 16 slots, using viewIdToIndex for the views
     * found by id, and the private constructor then consumes that array.
     */
    public AddressFormBinding2(BindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, viewIdToIndex));
    }

    private AddressFormBinding2(BindingComponent component, View view, Object[] bindings) {
        // The 3 matches the three observable slots, 0 to 2, that j() registers and onFieldChange
        // handles.
        super(component, view, 3, (TextInputLayout) bindings[14], (TextInputEditText) bindings[5],
                (ConstraintLayout) bindings[0], (TextInputLayout) bindings[15], (AutoCompleteTextView) bindings[6],
                (TextInputLayout) bindings[11], (TextInputEditText) bindings[3], (Guideline) bindings[13],
                (TextInputLayout) bindings[9], (Guideline) bindings[10], (TextInputEditText) bindings[2],
                (LoadingFAB) bindings[7], (TextView) bindings[1], (Toolbar) bindings[8],
                (TextInputLayout) bindings[12], (TextInputEditText) bindings[4]);

        // Every bound view gets its tag reset to null; afterwards only the root view carries a
        // tag, under R.id.dataBinding, and it points back to this binding.
        this.cityInput.setTag(null);
        this.container.setTag(null);
        this.countryInput.setTag(null);
        this.houseNumberInput.setTag(null);
        this.streetInput.setTag(null);
        this.submitButton.setTag(null);
        this.title.setTag(null);
        this.zipCodeInput.setTag(null);

        view.setTag(R.id.dataBinding, this);

        // The callbacks must exist before o() runs, because the first j() pass attaches them to
        // the views.
        mSubmitClickListener = new ClickCallback(this, 6);
        mCityWatcher = new TextChangedCallback(this, 4);
        mStreetWatcher = new TextChangedCallback(this, 1);
        mCountryItemListener = new ItemClickCallback(this, 5);
        mZipCodeWatcher = new TextChangedCallback(this, 3);
        mHouseNumberWatcher = new TextChangedCallback(this, 2);

        // o() replaces the -1 initializer with bit 16 alone; every mask in j() includes 16, so the
        // first pass both wires the listeners and reads all three LiveData sources, yielding nulls
        // while no view model is set.
        o();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 3 is the only one accepted; any other id returns false, so the caller can
        // tell the variable was not handled here.
        if (3 == variableId) {
            viewModel = (RegistrationViewModel6) value;
            synchronized (this) {
                // Bit 8 is part of masks 25, 26 and 28 in j(), so a new view model re-reads fab
                // state, form text and countries on the next pass without re-attaching the
                // listeners.
                mDirtyFlags |= 8L;
            }
            notifyPropertyChanged(3);
            w();
        } else {
            return false;
        }
        return true;
    }

    /**
     * Handle a click event depending to the {@param viewId}
     */
    @Override
    public final void handleClick(int viewId, View view) {
        // mSubmitClickListener is the only ClickCallback this binding creates, so viewId is not
        // checked.
        RegistrationViewModel6 vm = viewModel;
        if (!(vm != null)) {
            return;
        }
        // get current form content. abort, if not present.
        RegistrationViewModel6.FormState formState = vm.formState.getValue();
        // With no form state the tap is dropped before it is tracked.
        if (formState == null) {
            return;
        }
        // The tap is tracked before either branch runs, so it is recorded even when a later save
        // fails.
        TrackingService.DefaultImpls.track$default(
                vm.trackingService,
                AnalyticsEvents.SubmitAddressTap.INSTANCE,
                AnalyticsKeys.EnterAddress.INSTANCE,
                null,
                4,
                null
        );
        // registration input: pass the address on as an event
        RegistrationInput input = vm.input;
        // The country name comes from the address already on the input, while the country code and
        // the other fields come from the edited form.
        String country = input.getAddress().country;
        // A Registration input continues the flow by posting the address as a ContinueRegistration
        // event and returns without saving anything.
        if (input instanceof RegistrationInput.Registration) {
            vm.events.setValue(new RegistrationViewModel6.RegistrationEvent.ContinueRegistration(
                    new UserAddress2(
                            formState.street,
                            formState.houseNumber,
                            formState.zipCode,
                            formState.city,
                            country,
                            formState.countryCode)
            ));
            return;
        }
        // otherwise save the address through the repository
        RegistrationRepository repository = vm.repository;
        // Any other input saves the same address through the repository; the subscription is
        // handed to vm.addDisposable, and the outcome goes to AddressSubmitErrorHandler or
        // AddressSubmitResultHandler, each built with the view model.
        vm.addDisposable(ObservableBuilder.subscribe(
                repository.saveAddress(new UserAddress2(
                        formState.street,
                        formState.houseNumber,
                        formState.zipCode,
                        formState.city,
                        country,
                        formState.countryCode
                ))
                        .h(new ActionHandler3(
                                vm,
                                14)
                        )
                                .f(new DispatchRunnable(vm, 1)),
                new AddressSubmitErrorHandler(vm),
                new AddressSubmitResultHandler(vm)
        ));
    }

    @Override
    public final void onTextChanged(int viewId, CharSequence text, int start, int before, int count) {
        // viewId is the id given to each TextChangedCallback in the constructor; any other id
        // falls through to default and is ignored.
        switch (viewId) {
            case 1: {
                RegistrationViewModel6 vm = viewModel;
                // An edit is dropped while no view model is bound or when the text is null.
                if ((vm != null ? 1 : 0) != 0 && text != null) {
                    text.toString();
                    String street = text.toString();
                    Objects.requireNonNull(vm);
                    NullChecks.checkNotNull(street, "street");
                    MutableLiveData<RegistrationViewModel6.FormState> formState = vm.formState;
                    RegistrationViewModel6.FormState current = formState.getValue();
                    // The new state copies the current one, with only the street argument supplied
                    // and the other fields passed as null; when there is no current state,
                    // formState is set to null.
                    formState.setValue(current != null
                            ? RegistrationViewModel6.FormState.copy$default(current, street, null, null, null, null, 30)
                            : null);
                    return;
                }
                return;
            }
            case 2: {
                RegistrationViewModel6 vm2 = viewModel;
                if ((vm2 != null ? 1 : 0) != 0 && text != null) {
                    text.toString();
                    String houseNumber = text.toString();
                    Objects.requireNonNull(vm2);
                    NullChecks.checkNotNull(houseNumber, "houseNumber");
                    MutableLiveData<RegistrationViewModel6.FormState> formState = vm2.formState;
                    RegistrationViewModel6.FormState current = formState.getValue();
                    // Same pattern as the street case, with the house number as the only supplied
                    // field.
                    formState.setValue(current != null
                            ? RegistrationViewModel6.FormState.copy$default(current, null, houseNumber, null, null, null, 29)
                            : null);
                    return;
                }
                return;
            }
            case 3: {
                RegistrationViewModel6 vm3 = viewModel;
                if ((vm3 != null ? 1 : 0) != 0 && text != null) {
                    text.toString();
                    String zipCode = text.toString();
                    Objects.requireNonNull(vm3);
                    NullChecks.checkNotNull(zipCode, "zipCode");
                    MutableLiveData<RegistrationViewModel6.FormState> formState = vm3.formState;
                    RegistrationViewModel6.FormState current = formState.getValue();
                    // Same pattern again, with the zip code as the only supplied field.
                    formState.setValue(current != null
                            ? RegistrationViewModel6.FormState.copy$default(current, null, null, zipCode, null, null, 27)
                            : null);
                    return;
                }
                return;
            }
            case 4: {
                RegistrationViewModel6 vm4 = viewModel;
                if ((vm4 != null ? 1 : 0) != 0 && text != null) {
                    text.toString();
                    String city = text.toString();
                    Objects.requireNonNull(vm4);
                    NullChecks.checkNotNull(city, "city");
                    MutableLiveData<RegistrationViewModel6.FormState> formState = vm4.formState;
                    RegistrationViewModel6.FormState current = formState.getValue();
                    // Same pattern again, with the city as the only supplied field.
                    formState.setValue(current != null
                            ? RegistrationViewModel6.FormState.copy$default(current, null, null, null, city, null, 23)
                            : null);
                    return;
                }
                return;
            }
            default:
        }
    }

    /**
     * Pushes pending changes into the views. The bits mean: 1 fab state, 2 form state, 4
     * countries, 8 view model replaced, 16 first-pass setup. The masks combine them: 25 = 16|8|1
     * drives the submit button, 26 = 16|8|2 drives the four text fields, and 28 = 16|8|4 drives
     * the country list.
     */
    @Override
    public void j() {
        long j;
        String street;
        String houseNumber;
        String zipCode;
        String city;
        List<TextResource> countries;
        LoadingFAB.State fabState;
        // The flags are read and cleared under the same lock that setVariable, o() and
        // onFieldChange use, so bits set while this pass runs are kept for the next pass and not
        // lost.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RegistrationViewModel6 vM = this.viewModel;
        // Mask 31 covers every bit; when no bit is set, all values stay null and none of the
        // setters below runs.
        if ((j & 31) != 0) {
            if ((j & 25) != 0) {
                LiveData<LoadingFAB.State> fabStateLiveData = vM != null ?
                        vM.fabState
                        : null;
                // Registering the LiveData in slot 0 sends its later changes back through
                // onFieldChange with localFieldId 0, which sets bit 1.
                updateLiveDataRegistration(0, fabStateLiveData);
                fabState = fabStateLiveData != null ?
                        (LoadingFAB.State) fabStateLiveData.getValue()
                        : null;
            } else {
                fabState = null;
            }
            if ((j & 26) != 0) {
                LiveData<RegistrationViewModel6.FormState> formStateLive = vM != null ?
                        vM.formStateLive
                        : null;
                // Slot 1 maps to bit 2 in onFieldChange.
                updateLiveDataRegistration(1, formStateLive);

                RegistrationViewModel6.FormState formState = formStateLive != null ? formStateLive.getValue() : null;
                // A missing form state clears all four inputs to null.
                if (formState != null) {
                    street = formState.street;
                    houseNumber = formState.houseNumber;
                    zipCode = formState.zipCode;
                    city = formState.city;
                } else {
                    street = null;
                    houseNumber = null;
                    zipCode = null;
                    city = null;
                }
            } else {
                street = null;
                houseNumber = null;
                zipCode = null;
                city = null;
            }
            if ((j & 28) != 0) {
                LiveData<List<TextResource>> countriesLive = vM != null ? vM.countries : null;
                // Slot 2 maps to bit 4 in onFieldChange.
                updateLiveDataRegistration(2, countriesLive);

                countries = countriesLive != null ? countriesLive.getValue() : null;
            } else {
                countries = null;
            }
        } else {
            countries = null;
            fabState = null;
            street = null;
            houseNumber = null;
            zipCode = null;
            city = null;
        }
        // Example: when the form-state LiveData changes, onFieldChange(1, …) sets bit 2, so j is
        // 2; only this block runs, and the mask-25 and mask-28 blocks are skipped along with their
        // null values.
        if ((j & 26) != 0) {
            TextViewBindings.setText(this.cityInput, city);
            TextViewBindings.setText(this.houseNumberInput, houseNumber);
            TextViewBindings.setText(this.streetInput, street);
            TextViewBindings.setText(this.zipCodeInput, zipCode);
        }
        // Bit 16 comes from o(), so watchers, listeners and the title text are attached on the
        // first pass and after any later o() call, but not on ordinary data changes.
        if ((j & 16) != 0) {
            TextViewBindings.setTextWatcher(this.cityInput, null, this.mCityWatcher, null, null);
            AutoCompleteTextView countryInput = this.countryInput;
            AdapterView.OnItemClickListener listener = this.mCountryItemListener;
            NullChecks.checkNotNull(countryInput, "<this>");
            NullChecks.checkNotNull(listener, "listener");
            countryInput.setOnItemClickListener(listener);
            TextViewBindings.setTextWatcher(this.houseNumberInput, null, this.mHouseNumberWatcher, null, null);
            TextViewBindings.setTextWatcher(this.streetInput, null, this.mStreetWatcher, null, null);
            this.submitButton.setOnClickListener(this.mSubmitClickListener);
            TextView title = this.title;
            CreditSourceHelper.setTextFromResource(title, R.string.registration_address_title_new, title);

            TextViewBindings.setTextWatcher(this.zipCodeInput, null, this.mZipCodeWatcher, null, null);
        }
        if ((j & 28) != 0) {
            // Country suggestions are bound using the item_address_country row layout.
            BindingAdapters.setItems(this.countryInput, countries, R.layout.item_address_country, false);
        }
        if ((j & 25) != 0) {
            // fabState can be null when no view model or value is present, and it is passed to the
            // button unchanged.
            this.submitButton.setState(fabState);
        }
    }

    @Override
    public void o() {
        synchronized (this) {
            // This overwrites any pending bits instead of adding to them; since every mask
            // includes 16, the next pass still refreshes everything.
            mDirtyFlags = 16L;
        }
        w();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, whether it came from setup, a new view model or a
        // LiveData change.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
               return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in j(): 0 fab state sets
        // bit 1, 1 form state sets bit 2, 2 countries sets bit 4. Only fieldId 0 marks the binding
        // dirty; other field ids and unknown slots return false.
        switch (localFieldId) {
            case 0:
                LiveData<LoadingFAB.State> vmFabState = (LiveData<LoadingFAB.State>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            case 1:
                LiveData<RegistrationViewModel6.FormState> vmFormState = (LiveData<RegistrationViewModel6.FormState>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            case 2:
                LiveData<List<TextResource>> vmCountries = (LiveData<List<TextResource>>) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            default:
                return false;
        }
    }

}
