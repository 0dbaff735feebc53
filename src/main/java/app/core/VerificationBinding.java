/*
 * Data binding for a verification screen, driven by five LiveData values of a PinViewModel. It
 * shows the user's email and phone, a progress bar, and enabled or disabled resend links for email
 * and SMS. Each LiveData is observed as local field 0 to 4, and a change to field n sets dirty bit
 * 1 << n; bit 0x20 marks a new viewModel and 0x40 a full invalidation. executeBindings copies and
 * clears the bits, re-reads and re-registers only the LiveData whose group is dirty, then updates
 * the views tied to those bits. Tapping a resend link shows the countdown and requests a reset
 * through the viewModel's repository.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;

public class VerificationBinding extends BindingBase {
  public static final SparseIntArray viewIdMap;
  /**
   * Bits 0x1 to 0x10 follow the five observed LiveData fields in onFieldChange order, 0x20 is the
   * viewModel variable and 0x40 is full invalidation. The constructor's invalidateAll replaces
   * this all-ones start value with 0x40.
   */
  public long mDirtyFlags = -1L;
  /**
   * clickListener1 goes on emailResendText and clickListener2 on smsResendText; both hand off to
   * _internalCallbackOnClick, which reads the viewModel at tap time.
   */
  public final View.OnClickListener clickListener2;
  public final View.OnClickListener clickListener1;

  public VerificationBinding(DataBindingComponent bindingComponent, View root) {
    // viewIdMap supplies slots 8 and 9 for the app bar and the message view, which carry no
    // binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
  }

  private VerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 5 gives one observer slot to each LiveData read in executeBindings.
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
    root.setTag(R.id.dataBinding, this);
    clickListener2 = v -> _internalCallbackOnClick(2, v);
    clickListener1 = v -> _internalCallbackOnClick(1, v);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable id 4 is the only one accepted; any other id returns false and changes nothing.
    if (4 == variableId) {
      viewModel = (PinViewModel) variable;
      synchronized(this) {
        // Setting 0x20 makes every group in executeBindings re-read its LiveData from the new
        // viewModel and move its registration.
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

  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch (sourceId) {
      case 1: {
        PinViewModel pinViewModel = viewModel;
        boolean pinViewModelJavaLangObjectNull = (pinViewModel) != (null);
        if (pinViewModelJavaLangObjectNull) {
          // Comparing with true treats a null countdown value as not running, so the first tap
          // works before the LiveData holds any value; while it is true, taps do nothing.
          boolean pinViewModelCountdownVisibleMDataFalse = (!Intrinsics.areEqual(pinViewModel.getCountdownVisible().getValue(), true));
          if (pinViewModelCountdownVisibleMDataFalse) {
            // Marking the countdown visible before subscribing means a second tap that arrives
            // while the value is still true is ignored.
            pinViewModel.getCountdownVisible().setValue(true);
            ErrorHandlerLambda onEmailError = new ErrorHandlerLambda(pinViewModel);
            ResetPinEmailAction onEmailSent = new ResetPinEmailAction(pinViewModel);
            // The subscription is kept in the viewModel's disposables collection. Success goes to
            // ResetPinEmailAction and failure to ErrorHandlerLambda, each built around this
            // viewModel.
            pinViewModel.getDisposables().add(pinViewModel.getPinRepository().requestReset(PinRepository.Channel.EMAIL)
                .subscribe(onEmailSent::invoke, onEmailError::invoke));
            // The tap is tracked only after the request is subscribed, with an empty property map.
            pinViewModel.getTrackingService().track(TrackingEvent.LinkResetEmailTap.INSTANCE, AnalyticsKeys.ResetPinLinks.INSTANCE, Collections.emptyMap());
          }
        }
        break;
      }
      case 2: {
        PinViewModel pinViewModel1 = viewModel;
        boolean pinViewModelJavaLangObjectNull1 = (pinViewModel1) != (null);
        if (pinViewModelJavaLangObjectNull1) {
          boolean pinViewModelCountdownVisibleMDataFalse1 = (!Intrinsics.areEqual(pinViewModel1.getCountdownVisible().getValue(), true));
          if (pinViewModelCountdownVisibleMDataFalse1) {
            // Same flow as the email branch, but the reset goes to the SMS channel and the SMS tap
            // event is tracked.
            pinViewModel1.getCountdownVisible().setValue(true);
            ErrorHandlerLambda onSmsError = new ErrorHandlerLambda(pinViewModel1);
            ResetPinSmsAction onSmsSent = new ResetPinSmsAction(pinViewModel1);
            pinViewModel1.getDisposables().add(pinViewModel1.getPinRepository().requestReset(PinRepository.Channel.SMS)
                .subscribe(onSmsSent::invoke, onSmsError::invoke));
            pinViewModel1.getTrackingService().track(TrackingEvent.LinkResetSmsTap.INSTANCE, AnalyticsKeys.ResetPinLinks.INSTANCE, Collections.emptyMap());
          }
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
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
    // 0x7f covers every bit, so a copy of zero skips all reads and view updates.
    if ((dirtyFlags & (0x7fL)) != (0)) {

      // Mask 0x61 is the userEmail bit plus the viewModel and full-invalidation bits; each later
      // group pairs its own LiveData bit with those same two.
      if ((dirtyFlags & (0x61L)) != (0)) {
        LiveData userEmail = null;
        if (pinViewModel != null) {
          // read pinViewModel.getUserEmail()
          userEmail = pinViewModel.getUserEmail();
        }

        // When viewModel is null this registers null, which removes the old observer so the
        // earlier LiveData no longer triggers rebinds.
        updateLiveDataRegistration(0, userEmail);

        if (userEmail != null) {
          // read pinViewModel.getUserEmail().getValue()
          pinViewModelUserEmailGetValue = (String) userEmail.getValue();
        }
      }
      if ((dirtyFlags & (0x62L)) != (0)) {
        LiveData countdownVisibleData = null;
        if (pinViewModel != null) {
          // read pinViewModel.getCountdownVisible()
          countdownVisibleData = pinViewModel.getCountdownVisible();
        }

        updateLiveDataRegistration(1, countdownVisibleData);

        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.getCountdownVisible().getValue())
        countdownVisible = ViewDataBinding.safeUnbox(countdownVisibleData != null ? (Boolean) countdownVisibleData.getValue() : null);
      }
      if ((dirtyFlags & (0x64L)) != (0)) {
        LiveData emailResendEnabledData = null;
        if (pinViewModel != null) {
          // read pinViewModel.getEmailResendEnabled()
          emailResendEnabledData = pinViewModel.getEmailResendEnabled();
        }

        updateLiveDataRegistration(2, emailResendEnabledData);

        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.getEmailResendEnabled().getValue())
        emailResendEnabled = ViewDataBinding.safeUnbox(emailResendEnabledData != null ? (Boolean) emailResendEnabledData.getValue() : null);
        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.getEmailResendEnabled().getValue()) ? false : true
        emailResendDisabled = ViewDataBinding.safeUnbox(!emailResendEnabled);
      }
      if ((dirtyFlags & (0x68L)) != (0)) {
        LiveData smsResendEnabledData = null;
        if (pinViewModel != null) {
          // read pinViewModel.getSmsResendEnabled()
          smsResendEnabledData = pinViewModel.getSmsResendEnabled();
        }

        updateLiveDataRegistration(3, smsResendEnabledData);

        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.getSmsResendEnabled().getValue())
        smsResendEnabled = ViewDataBinding.safeUnbox(smsResendEnabledData != null ? (Boolean) smsResendEnabledData.getValue() : null);
        // read androidx.databinding.ViewDataBinding.safeUnbox(pinViewModel.getSmsResendEnabled().getValue()) ? false : true
        smsResendDisabled = ViewDataBinding.safeUnbox(!smsResendEnabled);
      }
      if ((dirtyFlags & (0x70L)) != (0)) {
        LiveData userPhone = null;
        if (pinViewModel != null) {
          // read pinViewModel.getUserPhone()
          userPhone = pinViewModel.getUserPhone();
        }

        updateLiveDataRegistration(4, userPhone);

        if (userPhone != null) {
          // read pinViewModel.getUserPhone().getValue()
          pinViewModelUserPhoneGetValue = (String) userPhone.getValue();
        }
      }
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.emailText, pinViewModelUserEmailGetValue);
    }
    if ((dirtyFlags & 0x70L) != 0) {
      TextViewBindingAdapter.setText(this.phoneText, pinViewModelUserPhoneGetValue);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      setVisible(this.progressBar, countdownVisible);
    }
    // The listeners depend on no data, so they are set only on full invalidation and not on each
    // LiveData change.
    if ((dirtyFlags & 0x40L) != 0) {
      this.emailResendText.setOnClickListener(this.clickListener1);
      this.smsResendText.setOnClickListener(this.clickListener2);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      setVisible(this.emailResendText, emailResendEnabled);
      setVisible(this.emailResendDisabledText, emailResendDisabled);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      setVisible(this.smsResendText, smsResendEnabled);
      setVisible(this.smsResendDisabledText, smsResendDisabled);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 64 is 0x40, and every mask group in executeBindings includes that bit, so all reads and
      // view updates run on the next bind.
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
        // Each local field id matches the updateLiveDataRegistration slot used in executeBindings,
        // so field n reaches the handler that sets bit 1 << n.
        return onChangePinViewModelUserEmail(((LiveData) object), fieldId);
      }
      case 1: {
        return onChangePinViewModelCountdownVisible(((LiveData) object), fieldId);
      }
      case 2: {
        return onChangePinViewModelEmailResendEnabled(((LiveData) object), fieldId);
      }
      case 3: {
        return onChangePinViewModelSmsResendEnabled(((LiveData) object), fieldId);
      }
      case 4: {
        return onChangePinViewModelUserPhone(((LiveData) object), fieldId);
      }
    }
    return false;
  }

  private boolean onChangePinViewModelUserEmail(LiveData PinViewModelAccessorUserEmail$MAny, int fieldId) {
    // Only fieldId 0 marks the bit; returning true reports that a rebind is needed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelCountdownVisible(LiveData PinViewModelCountdownVisibleMBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelEmailResendEnabled(LiveData PinViewModelEmailResendEnabledMBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelSmsResendEnabled(LiveData PinViewModelSmsResendEnabledMBoolean, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangePinViewModelUserPhone(LiveData PinViewModelAccessorUserPhone$MAny, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private static void setVisible(View view, boolean visible) {
    // Hidden views use GONE instead of INVISIBLE, so they take no layout space.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  static {
    viewIdMap = new SparseIntArray();
    VerificationBinding.viewIdMap.put(R.id.appBar, 8);
    VerificationBinding.viewIdMap.put(R.id.tv_message, 9);
  }
}
