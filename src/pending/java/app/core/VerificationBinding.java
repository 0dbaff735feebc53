package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

/**
 * Binds a PinViewModel to the PIN verification screen. Dirty bits: 0x1 userEmail, 0x2
 * countdownVisible, 0x4 emailResendEnabled, 0x8 smsResendEnabled, 0x10 userPhone, 0x20 viewModel,
 * 0x40 full invalidation.
 */
public class VerificationBinding extends BindingBase implements ClickHandler4.Listener {
  public static final SparseIntArray viewIdMap;
  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x40 alone.
   */
  public long mDirtyFlags = -1L;
  public final View.OnClickListener clickListener2;
  public final View.OnClickListener clickListener1;

  public VerificationBinding(BindingComponent bindingComponent, View root) {
    // Ten bound views. viewIdMap supplies slots 8 and 9 for the two views that carry no binding
    // tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private VerificationBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 5 matches the five LiveData registration slots 0 to 4 used in
    // executeBindings.
    super(bindingComponent, root, 5, (WeShareCollapsingAppBar) bindings[8], (LinearLayout) bindings[0],
        (TextView) bindings[3], (TextView) bindings[6], (ProgressBar) bindings[7], (TextView) bindings[9],
        (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[5]);
    container.setTag(null);
    emailText.setTag(null);
    phoneText.setTag(null);
    progressBar.setTag(null);
    emailResendText.setTag(null);
    emailResendDisabledText.setTag(null);
    smsResendText.setTag(null);
    smsResendDisabledText.setTag(null);
    // Tagging the root lets this binding be looked up again from its view.
    root.setTag(R.id.dataBinding, this);
    // Source id 1 is the email resend and id 2 the SMS resend, matching the cases in
    // _internalCallbackOnClick.
    clickListener2 = new ClickHandler4(this, 2);
    clickListener1 = new ClickHandler4(this, 1);
    // Schedules the first bind with only 0x40 set. Every field mask includes 0x40, so everything
    // is bound on the first pass.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only variable id 4 (viewModel) is accepted. Any other id returns false so the caller knows
    // it was not handled.
    if (4 == variableId) {
      viewModel = (PinViewModel) variable;
      synchronized(this) {
        // Every field mask (0x61, 0x62, 0x64, 0x68, 0x70) includes 0x20. A new model therefore
        // re-registers and re-reads all five LiveData.
        mDirtyFlags |= 0x20L;
      }
      notifyPropertyChanged(4);
      requestRebind();
      return true;
    }
    else {
      return false;
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        PinViewModel pinViewModel = viewModel;
        boolean pinViewModelJavaLangObjectNull = (pinViewModel) != (null);
        if (pinViewModelJavaLangObjectNull) {
          boolean pinViewModelCountdownVisibleMDataFalse = (!Intrinsics.areEqual(pinViewModel.countdownVisible.getValue(), true));
          if (pinViewModelCountdownVisibleMDataFalse) {
            // The countdown is set before the request starts, so a second tap arriving before the
            // result is dropped.
            pinViewModel.countdownVisible.setValue(true);
            pinViewModel.disposables.add(ObservableBuilder.subscribe(pinViewModel.pinRepository.requestReset(PinReset.Channel.EMAIL), new EmailErrorHandlerLambda(pinViewModel), new ResetPinEmailAction(pinViewModel)));
            // In the Kotlin default mask 4, bit 2 is set, so the third argument uses its default
            // and the null passed there is ignored.
            TrackingService.DefaultImpls.track$default(pinViewModel.trackingService, AnalyticsEvents.LinkResetEmailTap.value, AnalyticsKeys.ResetPinLinks.value, null, 4, null);
          }
        }
        break;
      }
      case 2: {
        PinViewModel pinViewModel1 = viewModel;
        boolean pinViewModelJavaLangObjectNull1 = (pinViewModel1) != (null);
        if (pinViewModelJavaLangObjectNull1) {
          boolean pinViewModelCountdownVisibleMDataFalse1 = (!Intrinsics.areEqual(pinViewModel1.countdownVisible.getValue(), true));
          if (pinViewModelCountdownVisibleMDataFalse1) {
            pinViewModel1.countdownVisible.setValue(true);
            pinViewModel1.disposables.add(ObservableBuilder.subscribe(pinViewModel1.pinRepository.requestReset(PinReset.Channel.SMS), new ErrorHandlerLambda(pinViewModel1), new ResetPinSmsAction(pinViewModel1)));
            TrackingService.DefaultImpls.track$default(pinViewModel1.trackingService, AnalyticsEvents.LinkResetSmsTap.value, AnalyticsKeys.ResetPinLinks.value, null, 4, null);
          }
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    // The flags are snapshotted and cleared under the lock. A change that arrives during binding
    // sets fresh bits and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PinViewModel pinViewModel = viewModel;
    boolean emailResendDisabled = false;
    boolean smsResendEnabled = false;
    java.lang.String pinViewModelUserPhoneGetValue = null;
    boolean emailResendEnabled = false;
    boolean countdownVisible = false;
    java.lang.String pinViewModelUserEmailGetValue = null;
    boolean smsResendDisabled = false;
    // 0x7f covers all seven bits, so this block runs whenever anything is dirty.
    if ((dirtyFlags & (0x7fL)) != (0)) {

      if ((dirtyFlags & (0x61L)) != (0)) {
        LiveData userEmail = null;
        if (pinViewModel != null) {
          // read pinViewModel.userEmail
          userEmail = pinViewModel.userEmail;
        }

        // Registering slot 0 routes later userEmail changes to onFieldChange case 0. Passing null,
        // when there is no model, drops the earlier observer.
        updateLiveDataRegistration(0, userEmail);

        if (userEmail != null) {
          // read pinViewModel.userEmail.getValue()
          pinViewModelUserEmailGetValue = (String) userEmail.getValue();
        }
      }
      if ((dirtyFlags & (0x62L)) != (0)) {
        LiveData countdownVisibleData = null;
        if (pinViewModel != null) {
          // read pinViewModel.countdownVisible
          countdownVisibleData = pinViewModel.countdownVisible;
        }

        // Slot 1 carries countdownVisible. A missing model or a null value unboxes to false, which
        // hides the progress bar.
        updateLiveDataRegistration(1, countdownVisibleData);

        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.countdownVisible.getValue())
        countdownVisible = ViewDataBinding.safeUnbox(countdownVisibleData != null ? (Boolean) countdownVisibleData.getValue() : null);
      }
      if ((dirtyFlags & (0x64L)) != (0)) {
        // Disabled is the negation of enabled, so exactly one of the two email texts is visible. A
        // null value shows the disabled text.
        LiveData emailResendEnabledData = null;
        if (pinViewModel != null) {
          // read pinViewModel.emailResendEnabled
          emailResendEnabledData = pinViewModel.emailResendEnabled;
        }

        updateLiveDataRegistration(2, emailResendEnabledData);

        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.emailResendEnabled.getValue())
        emailResendEnabled = ViewDataBinding.safeUnbox(emailResendEnabledData != null ? (Boolean) emailResendEnabledData.getValue() : null);
        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.emailResendEnabled.getValue()) ? false : true
        emailResendDisabled = ViewDataBinding.safeUnbox(!emailResendEnabled);
      }
      if ((dirtyFlags & (0x68L)) != (0)) {
        LiveData smsResendEnabledData = null;
        if (pinViewModel != null) {
          // read pinViewModel.smsResendEnabled
          smsResendEnabledData = pinViewModel.smsResendEnabled;
        }

        updateLiveDataRegistration(3, smsResendEnabledData);

        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.smsResendEnabled.getValue())
        smsResendEnabled = ViewDataBinding.safeUnbox(smsResendEnabledData != null ? (Boolean) smsResendEnabledData.getValue() : null);
        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.smsResendEnabled.getValue()) ? false : true
        smsResendDisabled = ViewDataBinding.safeUnbox(!smsResendEnabled);
      }
      if ((dirtyFlags & (0x70L)) != (0)) {
        LiveData userPhone = null;
        if (pinViewModel != null) {
          // read pinViewModel.userPhone
          userPhone = pinViewModel.userPhone;
        }

        updateLiveDataRegistration(4, userPhone);

        if (userPhone != null) {
          // read pinViewModel.userPhone.getValue()
          pinViewModelUserPhoneGetValue = (String) userPhone.getValue();
        }
      }
    }
    // Each view is written only when one of its own bits, or 0x20 or 0x40, is set.
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.emailText, pinViewModelUserEmailGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      TextViewBindingAdapter.setText(this.phoneText, pinViewModelUserPhoneGetValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      BindingAdapters.setVisible(this.progressBar, countdownVisible);
    }
    // The click listeners never change, so they are attached only on full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {
      this.emailResendText.setOnClickListener(this.clickListener1);
      this.smsResendText.setOnClickListener(this.clickListener2);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      BindingAdapters.setVisible(this.emailResendText, emailResendEnabled);
      BindingAdapters.setVisible(this.emailResendDisabledText, emailResendDisabled);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      BindingAdapters.setVisible(this.smsResendText, smsResendEnabled);
      BindingAdapters.setVisible(this.smsResendDisabledText, smsResendDisabled);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 64 is 0x40. It replaces rather than ORs the pending bits, but 0x40 alone reaches every
      // branch in executeBindings.
      mDirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onChangePinViewModelUserEmail(((AppLiveData) object), fieldId);
      }
      case 1: {
        return onChangePinViewModelCountdownVisible(((AppLiveData) object), fieldId);
      }
      case 2: {
        return onChangePinViewModelEmailResendEnabled(((AppLiveData) object), fieldId);
      }
      case 3: {
        return onChangePinViewModelSmsResendEnabled(((AppLiveData) object), fieldId);
      }
      case 4: {
        return onChangePinViewModelUserPhone(((AppLiveData) object), fieldId);
      }
    }
    return false;
  }

  /**
   * Slots 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10 in the same order as the handlers below.
   */
  private boolean onChangePinViewModelUserEmail(AppLiveData PinViewModelAccessorUserEmail$MAny, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelCountdownVisible(AppLiveData PinViewModelCountdownVisibleMBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelEmailResendEnabled(AppLiveData PinViewModelEmailResendEnabledMBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelSmsResendEnabled(AppLiveData PinViewModelSmsResendEnabledMBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelUserPhone(AppLiveData PinViewModelAccessorUserPhone$MAny, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  static {
    // These two views have no binding expression. Their indexes 8 and 9 must match the casts in
    // the constructor.
    viewIdMap = new SparseIntArray();
    VerificationBinding.viewIdMap.put(R.id.appBar, 8);
    VerificationBinding.viewIdMap.put(R.id.tv_message, 9);
  }
}
