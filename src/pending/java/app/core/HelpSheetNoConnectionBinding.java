/*
 * Data binding for a no-connection help sheet that tracks pending work in dirtyFlags. Bit 1 marks
 * a change in the view model's noConnectionVisible LiveData, bit 2 marks a new view model, and bit
 * 4 marks full invalidation. executeBindings takes and clears the flags under the lock. If any of
 * the three bits is set, it re-reads the LiveData and sets the root's visibility. The one-time
 * setup, the click listener and the title text, runs only with bit 4. Tapping the support button
 * tracks the tap and opens call support through the view model.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;

public class HelpSheetNoConnectionBinding extends HelpSheetBindingBase implements ClickListener.Listener {
    /**
     * Maps the animation and description views, which have no bound expressions, to binding slots
     * 3 and 4 so mapBindings finds them by id.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final View.OnClickListener clickCallback;

    static {
        VIEWS_WITH_IDS.put(R.id.animationView, 3);
        VIEWS_WITH_IDS.put(R.id.noInternetDescription, 4);
    }

    public HelpSheetNoConnectionBinding(BindingComponent bindingComponent, View view) {
        // Five slots: 0 root, 1 title, 2 support button, 3 animation, 4 description.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, VIEWS_WITH_IDS));
    }

    private HelpSheetNoConnectionBinding(BindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (LottieAnimationView) bindings[3], (Button) bindings[2], (TextView) bindings[4], (TextView) bindings[1]);
        // Clears the tags that mapBindings used to find the bound views.
        this.supportButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noConnectionTitle.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        view.setTag(R.id.dataBinding, this);
        this.clickCallback = new ClickListener(this, 1);
        // Replaces the initial -1 flags with 4, so the first executeBindings does the full setup.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 3, the view model, is accepted; other ids return false so the caller
        // knows the variable was not set.
        if (3 != i) {
            return false;
        }
        setViewModel((HelpViewModel) obj);
        return true;
    }

    @Override
    public void setViewModel(HelpViewModel helpViewModel) {
        this.viewModel = helpViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void onClickCallback(int i, View view) {
        HelpViewModel helpViewModel = this.viewModel;
        boolean z = false;
        if (helpViewModel != null) {
            z = true;
        }
        if (z) {
            TrackingService.Companion.track(helpViewModel.trackingService, AnalyticsEvents.CallSupportTap.INSTANCE, AnalyticsKeys.HelpSheet.INSTANCE, null, 4, null);
            helpViewModel.openCallSupport.call();
        }
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HelpViewModel helpViewModel = this.viewModel;
        boolean z = false;
        // Masks bits 1, 2 and 4. Example: a LiveData change alone gives j = 1, so visibility is
        // refreshed and the listener and title are left as they are.
        long j2 = j & 7;
        if (j2 != 0) {
            LiveData liveData;
            if (helpViewModel != null) {
                liveData = helpViewModel.noConnectionVisible;
            } else {
                liveData = null;
            }
            // Observes the LiveData as local field 0, or drops the observation when the view model
            // is null, which makes onFieldChange fire on later changes.
            updateLiveDataRegistration(0, liveData);
            // A missing LiveData or a null value unboxes to false.
            z = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
        }
        if ((j & 4) != 0) {
            this.supportButton.setOnClickListener(this.clickCallback);
            TextView title = this.noConnectionTitle;
            CreditSourceHelper.setTextFromResource(title, R.string.helpsheet_no_connection_title, title);
        }
        if (j2 != 0) {
            BindingAdapters.setVisible(this.rootLayout, z);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = false;
        // Only local field 0 exists, and only field id 0 marks it dirty; returning true tells the
        // framework to rebind.
        if (i != 0) {
            return false;
        }
        StateLiveData liveData = (StateLiveData) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                z = true;
            }
        }
        return z;
    }
}
