/*
 * Data binding for a registration screen with a notifications switch, terms and privacy rows and
 * an accept button, driven by a RegistrationViewModel. A long of dirty bits, guarded by the
 * binding's own lock, records what changed: bit 1 the terms-accepted LiveData, bit 2 the
 * button-state LiveData, bit 4 a new view model and bit 8 a full invalidation. setVariable,
 * onFieldChange and invalidateAll set bits, and executeBindings takes and clears them, then pushes
 * only the affected values into views. Clicks arrive through three BindingClickListener ids, and
 * the switch writes back into the view model through toggleListener.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;
import com.we.weshare.design.view.LoadingFAB;

import java.util.Collections;
import java.util.Date;

public class NotificationsBinding extends ActivityTermsBinding implements BindingClickListener.Listener {

    /**
     * Maps view ids to their slots in the 10-entry bindings array; the static block fills it with
     * slots 6 to 9.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public final View.OnClickListener firstClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 8
     * before any bind runs.
     */
    public long dirtyFlags = -1;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;

    public NotificationsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the root's views into a 10-slot array, and the private constructor
        // casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_IDS));
    }

    private NotificationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 9 are the ones listed in VIEW_IDS; the views in slots 0 to 5 are the bound
        // fields whose tags are reset below.
        super(bindingComponent, root, 2, (SwitchCompat) bindings[4], (LoadingFAB) bindings[5], (ConstraintLayout) bindings[0], (TextView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[9], (Toolbar) bindings[6], (ImageView) bindings[7], (LinearLayout) bindings[2], (TextView) bindings[8]);
        this.notificationsSwitch.setTag((Object) null);
        this.acceptButton.setTag((Object) null);
        this.container.setTag((Object) null);
        this.notificationsTitle.setTag((Object) null);
        this.privacyRow.setTag((Object) null);
        this.termsRow.setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        // Ids 1, 2 and 3 are the sourceView values that onBindingClick switches on: terms row,
        // privacy row and accept button, as wired in executeBindings.
        this.firstClickListener = new BindingClickListener(this, 1);
        this.secondClickListener = new BindingClickListener(this, 2);
        this.thirdClickListener = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        RegistrationViewModel $localModel;
        long dirtyFlags;
        LoadingFAB.State fabState;
        boolean checkedRead = false;
        // Copies and clears the bits under the lock, so changes made during binding set fresh bits
        // for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        $localModel = this.viewModel;
        // 15 covers bits 1, 2, 4 and 8. 13 is 8|4|1 for the terms LiveData and 14 is 8|4|2 for the
        // button state, so a new view model or a full invalidation reloads both.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData termsAcceptedLive = null;
                if ($localModel != null) {
                    termsAcceptedLive = $localModel.getTermsAccepted();
                }
                // Re-registers slot 0 on the current LiveData, so its later changes reach
                // onFieldChange with localFieldId 0. With no view model the LiveData is null, and
                // safeUnbox turns the null value into false.
                updateLiveDataRegistration(0, termsAcceptedLive);
                checkedRead = ViewDataBinding.safeUnbox(termsAcceptedLive != null ? (Boolean) termsAcceptedLive.getValue() : null);
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<LoadingFAB.State> fabStateLive = null;
                if ($localModel != null) {
                    fabStateLive = $localModel.getFabState();
                }
                updateLiveDataRegistration(1, fabStateLive);
                if (fabStateLive != null) {
                    fabState = fabStateLive.getValue();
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
            CompoundButtonBindingAdapter.setChecked(this.notificationsSwitch, checkedRead);
        }
        // Only invalidateAll sets bit 8, so listeners and the fixed title text are applied once
        // per full invalidation, not on every data change.
        if ((dirtyFlags & 8) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.notificationsSwitch, null, this.toggleListener);
            this.acceptButton.setOnClickListener(this.thirdClickListener);
            this.notificationsTitle.setText(R.string.registration_notifications_title);
            this.privacyRow.setOnClickListener(this.secondClickListener);
            this.termsRow.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 14) != 0) {
            this.acceptButton.setState(fabState);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.dirtyFlags != 0;
        }
        return pending;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only notifications with fieldId 0 on the two LiveData slots dirty a bit: slot 0 sets bit
        // 1 and slot 1 sets bit 2. Returning true reports the change to the caller.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                break;
            case 1:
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
    public final void onBindingClick(int sourceView, View view) {
        RegistrationViewModel viewModel = null;
        if (sourceView == 1) {
            viewModel = this.viewModel;
            if (viewModel != null) {
                TrackingService trackingService = viewModel.getTrackingService();
                TrackingEvent trackingEvent = TrackingEvent.LabelTermsTap.INSTANCE;
                trackingService.track(trackingEvent, AnalyticsKeys.AcceptTermsAndConditions.INSTANCE, Collections.emptyMap());
                viewModel.getNavigationEvents().emit(new RegistrationViewModel.RegistrationEvent.TermsLink(viewModel.getUser().getCity().getDocuments().getTermsAndConditionsUrl()));
            }
        } else if (sourceView == 2) {
            viewModel = this.viewModel;
            if (viewModel != null) {
                TrackingService trackingService = viewModel.getTrackingService();
                TrackingEvent trackingEvent = TrackingEvent.LabelPrivacyPolicyTap.INSTANCE;
                trackingService.track(trackingEvent, AnalyticsKeys.AcceptTermsAndConditions.INSTANCE, Collections.emptyMap());
                viewModel.getNavigationEvents().emit(new RegistrationViewModel.RegistrationEvent.DataProtectionLink(viewModel.getUser().getCity().getDocuments().getDataPrivacyPolicyUrl()));
            }
        } else if (sourceView == 3 && this.viewModel != null) {
            RegistrationViewModel vm = this.viewModel;
            TrackingService trackingService = vm.getTrackingService();
            TrackingEvent trackingEvent = TrackingEvent.AcceptTermsTap.INSTANCE;
            trackingService.track(trackingEvent, AnalyticsKeys.AcceptTermsAndConditions.INSTANCE, Collections.emptyMap());

            // The current date, formatted by the view model's date service, becomes the third
            // argument of the AddressSuggestion event, after the user's email and city.
            String localizedEmail = vm.getDateFormattingService().formatIsoDate(new Date());
            vm.getNavigationEvents().emit(new RegistrationViewModel.RegistrationEvent.AddressSuggestion(vm.getUser().getEmail(), vm.getUser().getCity(), localizedEmail));
        }
    }

    static {
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.tos_image, 7);
        VIEW_IDS.put(R.id.tos_title, 8);
        VIEW_IDS.put(R.id.privacy_title, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 4, the view model, is accepted; it sets dirty bit 4 and requests a
        // rebind, and any other id returns false.
        if (4 != variableId) {
            return false;
        }
        viewModel = (RegistrationViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(4);
        requestRebind();
        return true;
    }

    // Writes the switch state back into the view model (two-way binding).
    public InverseBindingListener toggleListener = new InverseBindingListener() {
        // Reads the switch and stores its state into termsAccepted only when both the view model
        // and that LiveData exist; otherwise nothing is written.
        @Override
        public void onChange() {
            boolean checked = NotificationsBinding.this.notificationsSwitch.isChecked();
            RegistrationViewModel localModel = NotificationsBinding.this.viewModel;
            if (localModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> termsAccepted = localModel.getTermsAccepted();
                if (termsAccepted != null) {
                    termsAccepted.setValue(checked);
                }
            }
        }
    };
}
