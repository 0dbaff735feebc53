package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;

import java.util.Date;

/**
 * Binding for the terms screen. Dirty bits: 1 means termsAccepted changed, 2 means fabState
 * changed, 4 means the view model was replaced, and 8 means the one-time setup is pending.
 */
public class NotificationsBinding extends AcceptTermsBindingBase implements BindingClickListener.Listener {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final View.OnClickListener firstClickListener;
    /**
     * Starts fully dirty. o() then narrows this to the one-time bit during construction.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;

    public NotificationsBinding(BindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.r(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private NotificationsBinding(BindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indices 0 to 5 are tagged views, and 6 to 9 come from VIEW_IDS. Both must match
        // the layout's 10 views.
        super(bindingComponent, root, 2, (SwitchCompat) bindings[4], (LoadingFAB) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[9], (Toolbar) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[2], (TextView) bindings[8]);
        this.notificationsSwitch.setTag((Object) null);
        this.acceptButton.setTag((Object) null);
        this.container.setTag((Object) null);
        this.notificationsTitle.setTag((Object) null);
        this.privacyRow.setTag((Object) null);
        this.termsRow.setTag((Object) null);
        // Tags the root with this binding so the binding can be found again from the view.
        root.setTag(R.id.dataBinding, this);
        this.firstClickListener = new BindingClickListener(this, 1);
        this.secondClickListener = new BindingClickListener(this, 2);
        this.thirdClickListener = new BindingClickListener(this, 3);
        o();
    }

    @Override
    public void j() {
        RegistrationViewModel $localModel;
        long dirtyFlags;
        LoadingFAB.State fabState;
        boolean checkedRead = false;
        // The flags are copied and reset under the lock. A change that arrives during this pass
        // sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        $localModel = this.viewModel;
        // 15 means any of bits 1, 2, 4 or 8. 13 (8|4|1) covers the switch, and 14 (8|4|2) covers
        // the button state.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData termsAcceptedLive = null;
                if ($localModel != null) {
                    termsAcceptedLive = $localModel.termsAccepted;
                }
                // Local field id 0 here matches case 0 in t(), which sets bit 1.
                B(0, termsAcceptedLive);
                checkedRead = ViewDataBinding.y(termsAcceptedLive != null ? (Boolean) termsAcceptedLive.d() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<LoadingFAB.State> fabStateLive = null;
                if ($localModel != null) {
                    fabStateLive = $localModel.fabState;
                }
                // Local field id 1 matches case 1 in t(), which sets bit 2.
                B(1, fabStateLive);
                if (fabStateLive != null) {
                    fabState = fabStateLive.d();
                } else {
                    fabState = null;
                }
            } else {
                fabState = null;
            }
        } else {
            fabState = null;
        }
        if ((dirtyFlags & 13) != 0) {
            CheckedBindingAdapter.setChecked(this.notificationsSwitch, checkedRead);
        }
        // Bit 8 is set only by o(), so listeners and the static title are applied on the first
        // pass, not on later updates.
        if ((dirtyFlags & 8) != 0) {
            CheckedBindingAdapter.setListeners(this.notificationsSwitch, null, this.toggleListener);
            this.acceptButton.setOnClickListener(this.thirdClickListener);
            CreditSourceHelper.setTextFromResource(this.notificationsTitle, R.string.registration_notifications_title, this.notificationsTitle);
            this.privacyRow.setOnClickListener(this.secondClickListener);
            this.termsRow.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            this.acceptButton.setState(fabState);
        }
    }

    @Override
    public boolean m() {
        boolean z;
        synchronized (this) {
            z = this.dirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void o() {
        synchronized (this) {
            // Overwrites the initial -1, leaving only the one-time setup bit.
            this.dirtyFlags = 8L;
        }
        w();
    }

    @Override
    public boolean t(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 marks the binding dirty. Other ids, and unknown local fields, return
        // false.
        switch (localFieldId) {
            case 0:
                MutableStateLiveData termsAccepted = (MutableStateLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                break;
            case 1:
                LiveData<LoadingFAB.State> state = (LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceView, View view) {
        RegistrationViewModel viewModel = null;
        if (sourceView == 1) {
            viewModel = this.viewModel;
            if (viewModel != null) {
                TrackingService trackingService = viewModel.trackingService;
                TrackingEvent trackingEvent = TrackingEvent.LabelTermsTap.INSTANCE;
                TrackingService.Defaults.track(trackingService, trackingEvent, ScreenRoute.AcceptTermsAndConditions.INSTANCE, null, 4, null);
                viewModel.navigationEvents.emit(new RegistrationViewModel.RegistrationEvent.TermsLink(viewModel.user.city.legalLinks.termsUrl));
            }
        } else if (sourceView == 2) {
            viewModel = this.viewModel;
            if (viewModel != null) {
                TrackingService trackingService = viewModel.trackingService;
                TrackingEvent trackingEvent = TrackingEvent.LabelPrivacyPolicyTap.INSTANCE;
                TrackingService.Defaults.track(trackingService, trackingEvent, ScreenRoute.AcceptTermsAndConditions.INSTANCE, null, 4, null);
                viewModel.navigationEvents.emit(new RegistrationViewModel.RegistrationEvent.DataProtectionLink(viewModel.user.city.legalLinks.privacyUrl));
            }
        } else if (sourceView == 3 && this.viewModel != null) {
            RegistrationViewModel vm = this.viewModel;
            TrackingService trackingService = vm.trackingService;
            TrackingEvent trackingEvent = TrackingEvent.AcceptTermsTap.INSTANCE;
            TrackingService.Defaults.track(trackingService, trackingEvent, ScreenRoute.AcceptTermsAndConditions.INSTANCE, null, 4, null);

            // This holds the current date formatted by formatIsoDate, passed as the event's third
            // argument.
            String localizedEmail = vm.dateFormattingService.formatIsoDate(new Date());
            vm.navigationEvents.emit(new RegistrationViewModel.RegistrationEvent.AddressSuggestion(vm.user.email, vm.user.city, localizedEmail));
        }
    }

    static {
        // These views have ids but no binding tags. The numbers are their slots in the bindings
        // array.
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.tos_image, 7);
        VIEW_IDS.put(R.id.tos_title, 8);
        VIEW_IDS.put(R.id.privacy_title, 9);
    }

    @Override
    public boolean A(int i, Object obj) {
        // Only variable id 4 (the view model) is accepted. Setting it marks bit 4, so both
        // LiveData sections are read again.
        if (4 != i) {
            return false;
        }
        viewModel = (RegistrationViewModel) obj;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        h(4);
        w();
        return true;
    }

    // Writes the switch state back into the view model (two-way binding).
    public InverseChangeListener toggleListener = new InverseChangeListener() {
        @Override
        public void onChange() {
            boolean checked = NotificationsBinding.this.notificationsSwitch.isChecked();
            RegistrationViewModel localModel = NotificationsBinding.this.viewModel;
            // If the view model or its LiveData is null, the switch change is dropped.
            if (localModel != null) {
                MutableStateLiveData<Boolean> termsAccepted = localModel.termsAccepted;
                if (termsAccepted != null) {
                    termsAccepted.update(checked);
                }
            }
        }
    };
}
