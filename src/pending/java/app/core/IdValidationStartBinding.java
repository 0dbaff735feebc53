/*
 * Data binding for an ID-validation start screen with a start button, a title and an animation.
 * Dirty bit 1L marks the view model and 2L a full invalidation; executeBindings acts only on 2L,
 * so changing the view model rebinds nothing, and the view model is read only when the start
 * button is clicked. Nothing is observed, so field changes are never flagged.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;
import com.we.weshare.design.view.progress.WeShareProgressButton;

public class IdValidationStartBinding extends IdValidationStartLayoutBinding implements SingleClickListenerImpl.Listener
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final View.OnClickListener mOnClickListener;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.toolbar, 4);
        // Toolbar and body go to slots 4 and 5, matching the typed arguments the private
        // constructor passes to the base.
        IdValidationStartBinding.sViewsWithIds.put(R.id.body, 5);
    }
    
    public IdValidationStartBinding(final BindingComponent dataBindingComponent, final View view) {
        // Six slots with no included layouts: root, animation, title, start button, toolbar and
        // body.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, (ViewDataBinding.IncludedLayouts)null, IdValidationStartBinding.sViewsWithIds));
    }
    
    private IdValidationStartBinding(final BindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The 0 passed to the base means no observed fields, which is why onFieldChange always
        // returns false.
        super(dataBindingComponent, view, 0, (TextView)bindings[5], (WeShareProgressButton)bindings[3], (TextView)bindings[2], (LottieAnimationView)bindings[1], (Toolbar)bindings[4]);
        this.mDirtyFlags = -1L;
        this.startButton.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.animationView.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        // A single listener with source id 1 serves the start button; onClick does not check the
        // id.
        this.mOnClickListener = new SingleClickListenerImpl(this, 1);
        this.invalidateAll();
    }
    
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean b = true;
        // Only variable id 4 is accepted; it sets bit 1L, which executeBindings does not check.
        if (4 == variableId) {
            this.mViewModel = (IdValidationStartViewModel)variable;
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(4);
            this.requestRebind();
        }
        else {
            b = false;
        }
        return b;
    }
    
    @Override
    public final void onClick(final int sourceId, final View view) {
        final IdValidationStartViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            // Logs the start event for the ID-validation screen, then moves navigation to document
            // capture; nothing happens while no view model is set.
            EventTracker.Defaults.track(viewModel.tracker, TrackingEvent.ID_VALIDATION_START.eventName, TrackingScreen.ID_VALIDATION.screenName, null, 4, null);
            viewModel.navigation.setValue(IdValidationDestination.DocumentCapture.INSTANCE);
        }
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int n = 0;
        // Bit 2L is set only by invalidateAll, so listener, title and animation are applied once
        // per full invalidation, and the raw animation id stays 0 otherwise.
        final long initialBinding = mDirtyFlags & 0x2L;
        if (initialBinding != 0L) {
            n = R.raw.id_validation_not_started;
        }
        if (initialBinding != 0L) {
            this.startButton.setOnClickListener(this.mOnClickListener);
            final TextView titleText = this.titleText;
            CreditSourceHelper.bindString(titleText, R.string.registration_docs_title, titleText);
            BindingAdapters.setRawAnimation(this.animationView, n, null);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2L starts the full rebind; the -1 set in the constructor is replaced here.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
