/*
 * Binds a registration success screen. A full rebind sets the confirm button's click listener, the
 * title text and a raw animation; tapping confirm records a tracking event and finishes the
 * hosting activity. No LiveData is observed (the superclass gets 0 slots and onFieldChange always
 * returns false), so views change only after invalidateAll.
 */
package app.core;

import android.app.Activity;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

import java.util.Collections;

public class RegistrationSuccessBinding extends ToolbarLottieBinding implements BindingClickListener.Listener {

    /**
     * Gives the toolbar and body slots 4 and 5 of the six-entry bindings array; slots 0–3 are the
     * container, animation, title and button, as cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    public final android.view.View.OnClickListener clickCallback;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        RegistrationSuccessBinding.sViewsWithIds.put(R.id.toolbar, 4);
        RegistrationSuccessBinding.sViewsWithIds.put(R.id.body, 5);
    }

    public RegistrationSuccessBinding(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, RegistrationSuccessBinding.sViewsWithIds));
    }

    private RegistrationSuccessBinding(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (TextView) bindings[5], (Button) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2], (LottieAnimationView) bindings[1], (Toolbar) bindings[4]);
        // Everything starts dirty, then invalidateAll() narrows the flags to 0x2, the only bit executeBindings() acts on.
        this.mDirtyFlags = -1L;
        this.button.setTag((Object) null);
        this.container.setTag((Object) null);
        this.title.setTag((Object) null);
        this.animation.setTag((Object) null);
        view.setTag(R.id.dataBinding, (Object) this);
        // Built with this binding as its listener and source id 1.
        this.clickCallback = new BindingClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(final int n, final Object viewModel) {
        boolean b = false;
        // Only variable id 4 is taken; other ids return false without touching the view model or
        // flags.
        if (4 == n) {
            this.viewModel = (ViewModelType)viewModel;
            synchronized (this) {
                // Bit 0x1 marks a new view model, but executeBindings() only reacts to 0x2, so this pass rebinds
                // nothing.
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(4);
            this.requestRebind();
            b = true;
        }
        return b;
    }

    /**
     * Without a view model the tap is ignored and the activity stays open. The root's context is
     * cast to Activity, so a view inflated with a non-Activity context throws ClassCastException
     * here. The event is tracked with an empty property map before finish() is called.
     */
    @Override
    public final void onBindingClick(final int n, final View view) {
        final ViewModelType viewModel = this.viewModel;
        final boolean b = viewModel != null;
        if (b) {
            final Activity activity = (Activity) this.getRoot().getContext();
            final TrackingEvent registrationSuccessConfirmTap = TrackingEvent.RegistrationSuccessConfirmTap.INSTANCE;
            final AnalyticsKeys registrationSuccess = AnalyticsKeys.RegistrationSuccess.INSTANCE;
            viewModel.getTrackingService().track(registrationSuccessConfirmTap, registrationSuccess, Collections.emptyMap());
            activity.finish();
        }
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // The mask is copied and cleared under the lock so bits set during this pass wait for
            // the next one.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int n = 0;
        int registration_success;
        // 0x2 comes only from invalidateAll(), so the listener, title and animation are bound once per full
        // rebind.
        if ((mDirtyFlags & 0x2L) != 0x0L) {
            // The animation id is R.raw.registration_success only on a full rebind; otherwise it
            // stays 0, but then no view is touched.
            registration_success = R.raw.registration_success;
        } else {
            registration_success = 0;
        }
        final long n2 = mDirtyFlags & 0x2L;
        if (n2 != 0L) {
            n = registration_success;
        }
        if (n2 != 0L) {
            this.button.setOnClickListener(this.clickCallback);
            this.title.setText(R.string.registration_status_success_title);
            this.animation.setAnimation(n);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, even the 0x1 bit that no pass acts on.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the mask to exactly 0x2, the bit that rebinds the listener, title and
            // animation.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }
}
