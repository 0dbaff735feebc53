/*
 * Binds a phone-number entry screen to a RegistrationViewModel4. Four LiveData values (loading,
 * number validity, error text, number) drive the submit button, input layout and input field, the
 * field's text is written back into the model, and a submit tap either resets or starts a
 * phone-number update. All pending work is one dirty-bit mask: 0x1–0x8 mark one LiveData each (set
 * in onFieldChange), 0x10 a new model, 0x20 a full rebind. executeBindings takes and clears the
 * mask under the lock and touches only the views whose bits are set, so the model must arrive
 * through setVariable(4, …) before values show.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import android.text.Editable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.we.weshare.R;
import com.we.weshare.design.view.ProgressButton;

public class CountryCodeSelectorBinding extends ProgressButtonBinding implements TextViewBindingAdapter.AfterTextChanged {

  /**
   * Gives the toolbar, fragment container and title slots 4, 5 and 6 of the seven-entry bindings
   * array; slots 0–3 are the root LinearLayout, input layout, input field and submit button,
   * matching the casts in the private constructor.
   */
  public static final SparseIntArray sViewsWithIds;
  public final View.OnClickListener clickCallback;
  /**
   * Is this binding itself, so the text watcher attached in executeBindings calls afterTextChanged
   * below.
   */
  public final TextViewBindingAdapter.AfterTextChanged focusCallback = this;
  /**
   * Bit 0x1 loading, 0x2 validity, 0x4 error text, 0x8 number, 0x10 new model, 0x20 full rebind;
   * read and written only under synchronized (this).
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.country_code_selector_fragment_container_view, 5);
    sViewsWithIds.put(R.id.title, 6);
  }

  public CountryCodeSelectorBinding(final DataBindingComponent bindingComponent, final View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, CountryCodeSelectorBinding.sViewsWithIds));
  }

  private CountryCodeSelectorBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
    // The 4 matches the four observed slots registered in executeBindings().
    super(bindingComponent, view, 4, (ProgressButton) bindings[3], (FragmentContainerView) bindings[5], (TextView) bindings[6], (Toolbar) bindings[4], (TextInputLayout) bindings[1], (TextInputEditText) bindings[2]);
    // Everything starts dirty, then invalidateAll() narrows the flags to 0x20.
    this.mDirtyFlags = -1L;
    this.submitButton.setTag((Object) null);
    ((LinearLayout) bindings[0]).setTag((Object) null);
    this.inputLayout.setTag((Object) null);
    this.inputField.setTag((Object) null);
    // Tagging the root with R.id.dataBinding lets the data binding library find this binding again
    // from the view.
    view.setTag(R.id.dataBinding, (Object) this);
    // Routes every submit tap to onCallbackClick with source id 2.
    this.clickCallback = v -> onCallbackClick(2, v);
    this.invalidateAll();
  }

  @Override
  public boolean setVariable(final int variableId, final Object dataModel) {
    boolean b = false;
    // Any other variable id returns false and leaves the model and flags untouched.
    if (4 == variableId) {
      this.dataModel = (RegistrationViewModel4)dataModel;
      synchronized (this) {
        // 0x10 is part of every sub-mask in executeBindings(), so a new model reloads all four values.
        this.mDirtyFlags |= 0x10L;
      }
      this.notifyPropertyChanged(4);
      this.requestRebind();
      b = true;
    }
    return b;
  }

  /**
   * A tap does nothing without a model or while loading is true; a null loading value counts as
   * not loading. The full number is the country code plus the field value, e.g. "+49" and
   * "1701234567" give "+491701234567". If that equals the user's current number, only a Reset
   * event is posted and no request is made. Otherwise loading is set to true before subscribing,
   * so later taps are ignored while it stays true, and the subscription joins the model's
   * disposables.
   */
  public final void onCallbackClick(final int sourceId, final View view) {
    final RegistrationViewModel4 dataModel = this.dataModel;
    final boolean b = dataModel != null;
    if (b) {
      final Boolean loading = dataModel.isLoading().getValue();
      if (loading == null || !loading) {
        final String fullNumber = dataModel.getCurrentCountryCode() + dataModel.getPhoneNumberData().getValue();
        if (fullNumber.equals(dataModel.getUserPhoneNumber())) {
          dataModel.getEvents().setValue(RegistrationViewModel4.RegistrationEvent.Reset.INSTANCE);
        } else {
          dataModel.isLoading().setValue(true);
          dataModel.getDisposables().add(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(dataModel.getRegistrationRepository().updatePhoneNumber(fullNumber), new InvalidNumberHandler(dataModel), new UserLoadedHandler(dataModel)));
        }
      }
    }
  }

  @Override
  public void executeBindings() {
    long mDirtyFlags;
    // Copying and zeroing the mask in one locked step means a change arriving during this pass
    // sets a fresh bit for the next pass instead of being lost.
    synchronized (this) {
      mDirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final RegistrationViewModel4 dataModel = this.dataModel;
    boolean numberValid = false;
    boolean isLoading;
    TextResource textResource;
    String phoneNumber;
    // 0x3F covers all six bits; with none set, every view step below is skipped.
    if ((0x3FL & mDirtyFlags) != 0x0L) {
      if ((mDirtyFlags & 0x31L) != 0x0L) {
        LiveData liveData;
        if (dataModel != null) {
          liveData = dataModel.isLoading();
        } else {
          liveData = null;
        }
        // The slot registered matches the case in onFieldChange() that sets this value's dirty
        // bit; a null model registers null.
        this.updateLiveDataRegistration(0, liveData);
        // safeUnbox maps a null Boolean to false, so an unset loading value leaves the button not
        // busy.
        isLoading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean)liveData.getValue() : null);
      } else {
        isLoading = false;
      }
      if ((mDirtyFlags & 0x32L) != 0x0L) {
        LiveData liveData2;
        if (dataModel != null) {
          liveData2 = dataModel.getMobileNumberValid();
        } else {
          liveData2 = null;
        }
        this.updateLiveDataRegistration(1, liveData2);
        // A null validity value also becomes false, which disables the submit button below.
        numberValid = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean)liveData2.getValue() : null);
      }
      if ((mDirtyFlags & 0x34L) != 0x0L) {
        LiveData liveData3;
        if (dataModel != null) {
          liveData3 = dataModel.getUiState();
        } else {
          liveData3 = null;
        }
        this.updateLiveDataRegistration(2, liveData3);
        if (liveData3 != null) {
          textResource = (TextResource)liveData3.getValue();
        } else {
          textResource = null;
        }
      } else {
        textResource = null;
      }
      if ((mDirtyFlags & 0x38L) != 0x0L) {
        LiveData liveData4;
        if (dataModel != null) {
          liveData4 = dataModel.getPhoneNumberData();
        } else {
          liveData4 = null;
        }
        this.updateLiveDataRegistration(3, liveData4);
        if (liveData4 != null) {
          phoneNumber = (String)liveData4.getValue();
        } else {
          phoneNumber = null;
        }
      } else {
        phoneNumber = null;
      }
    } else {
      phoneNumber = null;
      isLoading = false;
      textResource = null;
    }
    if ((0x32L & mDirtyFlags) != 0x0L) {
      // Runs only when validity, the model or a full rebind is dirty, so the default false never
      // overrides a value that wasn't reloaded.
      this.submitButton.setEnabled(numberValid);
    }
    // 0x20 comes only from invalidateAll(), so the click listener and text watcher are attached once per full
    // rebind.
    if ((mDirtyFlags & 0x20L) != 0x0L) {
      this.submitButton.setOnClickListener(this.clickCallback);
      TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, this.focusCallback, null);
    }
    if ((mDirtyFlags & 0x31L) != 0x0L) {
      this.submitButton.setBusy(isLoading);
    }
    if ((mDirtyFlags & 0x34L) != 0x0L) {
      // The error text is resolved against the layout's context; a null resource passes null,
      // which clears the shown error.
      this.inputLayout.setError(textResource != null ? textResource.resolve(this.inputLayout.getContext()) : null);
    }
    if ((mDirtyFlags & 0x38L) != 0x0L) {
      // This adapter leaves the field alone when its text already matches, which keeps the
      // afterTextChanged → model → setText round trip from rewriting the field while the user
      // types.
      TextViewBindingAdapter.setText(this.inputField, phoneNumber);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True while any bit is still set, including between a requestRebind and the pass that
      // clears it.
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces rather than ORs the mask; 0x20 lies inside every sub-mask, so one pass reloads
      // all four values and reattaches the listeners.
      this.mDirtyFlags = 32L;
    }
    this.requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    boolean b = false;
    switch (localFieldId) {
      default: {
        return false;
      }
      case 3: {
        final LiveData field = (LiveData)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            b = true;
          }
        }
        return b;
      }
      case 2: {
        final LiveData field = (LiveData)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            b = true;
          }
        }
        return b;
      }
      case 1: {
        final LiveData field = (LiveData)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            b = true;
          }
        }
        return b;
      }
      case 0: {
        final LiveData field = (LiveData)object;
        if (fieldId == 0) {
          synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            b = true;
          }
        }
        return b;
      }
    }
  }

  /**
   * The number field's after-text-changed callback (id 1): the typed number goes to the model,
   * which checks it with the selected country code.
   */
  @Override
  public void afterTextChanged(final Editable editable) {
    // With no model yet, typed text is dropped and nothing is validated.
    final RegistrationViewModel4 dataModel = this.dataModel;
    if (dataModel != null) {
      final String number = String.valueOf(editable);
      dataModel.getPhoneNumberData().setValue(number);
      dataModel.validateMobileNumber(dataModel.getCurrentCountryCode(), number);
    }
  }
}
