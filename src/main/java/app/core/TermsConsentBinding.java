/*
 * Connects RegistrationViewModel5 LiveData values to the terms-consent views. setVariable and
 * onFieldChange OR bits into dirtyFlags under the instance lock, and requestRebind schedules a
 * pass. In that pass executeBindings takes and clears the bits, re-reads and re-registers only the
 * affected LiveData under their field ids, then writes only the affected views. Bit 0x20 marks a
 * new view model and 0x40 a full refresh, and both appear in every field mask.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

/**
 * Binds the terms-consent layout to a RegistrationViewModel5. Each observed LiveData owns one
 * dirty bit, and executeBindings() only updates the views whose bits are set.
 */
public class TermsConsentBinding extends TermsConsentBindingBase {

    /**
     * Maps the layout's view ids to their slot in the bindings array. The toolbar goes to slot 11
     * and the checkbox to slot 12.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Built once in the constructor and attached to acceptButton only on a full-refresh pass.
     */
    public final android.view.View.OnClickListener acceptClickListener;
    /**
     * Bit 0x20 means a new view model and 0x40 means a full refresh. Guarded by the instance lock.
     */
    public long dirtyFlags;
    public final android.view.View.OnClickListener backClickListener;
    /**
     * Held in this class rather than the base, taken from slot 8, and shown or hidden together
     * with the dialog flag.
     */
    public final View overlayView;
    public final android.view.View.OnClickListener cancelClickListener;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.progressBar, 1);
        VIEW_IDS.put(R.id.loadingText, 2);
        VIEW_IDS.put(R.id.contentScroll, 3);
        VIEW_IDS.put(R.id.termsText, 4);
        VIEW_IDS.put(R.id.privacyText, 5);
        VIEW_IDS.put(R.id.termsLink, 6);
        VIEW_IDS.put(R.id.privacyLink, 7);
        VIEW_IDS.put(R.id.overlayView, 8);
        VIEW_IDS.put(R.id.actionsLayout, 9);
        VIEW_IDS.put(R.id.acceptButton, 10);
        VIEW_IDS.put(R.id.toolbar, 11);
        VIEW_IDS.put(R.id.cb_accept, 12);
    }
    public TermsConsentBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the length of the bindings array: slots 0 to 12, with slot 0 the root container.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, VIEW_IDS));
    }
    private TermsConsentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the number of observed fields and must match field ids 0 to 4 in
        // onFieldChange(). Each array index must match the view type cast onto it.
        super(bindingComponent, view, 5, (Button) bindings[10], (CheckBox) bindings[12], (ConstraintLayout) bindings[0], (LinearLayout) bindings[9], (TextView) bindings[7], (ProgressBar) bindings[1], (TextView) bindings[2], (ScrollView) bindings[3], (TextView) bindings[6], (Toolbar) bindings[11], (TextView) bindings[5], (TextView) bindings[4]);
        // This is overwritten by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.overlayView = (View) bindings[8];
        // Stores this binding on the root view under R.id.dataBinding so it can be looked up from
        // the view.
        view.setTag(R.id.dataBinding, this);
        // Each listener calls the view model's handler for its view.
        this.backClickListener = v -> { if (viewModel != null) viewModel.openPrivacy(); };
        this.acceptClickListener = v -> { if (viewModel != null) viewModel.acceptTerms(); };
        this.cancelClickListener = v -> { if (viewModel != null) viewModel.openTerms(); };
        // invalidateAll() sets only 0x40. Every mask in executeBindings() includes 0x40, so the
        // first pass still refreshes every view.
        invalidateAll();
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // 4 is the id of the viewModel variable. Any other id returns false, so the caller sees
        // the variable was not taken.
        if (4 == variableId) {
            this.viewModel = (RegistrationViewModel5) variable;
            synchronized (this) {
                // 1 << 5 is 0x20. That bit is in every field mask but not in 0x40 alone, so a new
                // view model re-reads all values without reattaching listeners.
                this.dirtyFlags |= 1 << 5;
            }
            notifyPropertyChanged(4);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that lands during this pass
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        RegistrationViewModel5 viewModel = this.viewModel;
        boolean viewModelIsSubmitEnabledBoolean = false;
        boolean viewModelIsDialogVisibleBoolean = false;
        TextResource viewModelPrivacyEventsGetValue = null;
        TextResource viewModelTermsEventsGetValue = null;
        boolean viewModelIsLoadingBoolean = false;

        // 0x7f covers the five field bits plus 0x20 and 0x40, so LiveData is read only when at
        // least one of them is set.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Example: a change to isSubmitEnabled sets only 0x1. That matches 0x61 and no other
            // mask, so only this LiveData is re-read, and only progressBar and loadingText are
            // written.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> viewModelIsSubmitEnabled = viewModel != null ? viewModel.isSubmitEnabled() : null;
                // The field id passed here must match the case that handles it in onFieldChange().
                updateLiveDataRegistration(0, viewModelIsSubmitEnabled);
                // safeUnbox turns a null Boolean into false, which covers a missing view model, a
                // missing LiveData or a LiveData with no value yet.
                viewModelIsSubmitEnabledBoolean = safeUnbox(viewModelIsSubmitEnabled != null ? viewModelIsSubmitEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<TextResource> viewModelPrivacyEvents = viewModel != null ? viewModel.getPrivacyEvents() : null;
                updateLiveDataRegistration(1, viewModelPrivacyEvents);
                // A missing LiveData leaves the value null, and setTextResource turns that into
                // empty text.
                if (viewModelPrivacyEvents != null) {
                    viewModelPrivacyEventsGetValue = viewModelPrivacyEvents.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<TextResource> viewModelTermsEvents = viewModel != null ? viewModel.getTermsEvents() : null;
                updateLiveDataRegistration(2, viewModelTermsEvents);
                if (viewModelTermsEvents != null) {
                    viewModelTermsEventsGetValue = viewModelTermsEvents.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<Boolean> viewModelIsLoading = viewModel != null ? viewModel.isLoading() : null;
                updateLiveDataRegistration(3, viewModelIsLoading);
                viewModelIsLoadingBoolean = safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelIsDialogVisible = viewModel != null ? viewModel.isDialogVisible() : null;
                updateLiveDataRegistration(4, viewModelIsDialogVisible);
                viewModelIsDialogVisibleBoolean = safeUnbox(viewModelIsDialogVisible != null ? viewModelIsDialogVisible.getValue() : null);
            }
        }

        // Locals left at their defaults are never written: each write block uses the same mask as
        // the read that filled its local.
        if ((dirtyFlags & 0x68L) != 0) {
            this.acceptButton.setEnabled(viewModelIsLoadingBoolean);
        }

        // Attached only on a full refresh. The listeners read viewModel when clicked, so a new
        // view model needs no reattaching.
        if ((dirtyFlags & 0x40L) != 0) {
            this.acceptButton.setOnClickListener(this.acceptClickListener);
            this.privacyLink.setOnClickListener(this.backClickListener);
            this.termsLink.setOnClickListener(this.cancelClickListener);
        }

        if ((dirtyFlags & 0x70L) != 0) {
            setVisible(this.overlayView, viewModelIsDialogVisibleBoolean);
            setVisible(this.actionsLayout, viewModelIsDialogVisibleBoolean);
            setVisible(this.contentScroll, viewModelIsDialogVisibleBoolean);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            setVisible(this.progressBar, viewModelIsSubmitEnabledBoolean);
            setVisible(this.loadingText, viewModelIsSubmitEnabledBoolean);
        }

        if ((dirtyFlags & 0x62L) != 0) {
            setTextResource(this.privacyText, viewModelPrivacyEventsGetValue);
        }

        if ((dirtyFlags & 0x64L) != 0) {
            setTextResource(this.termsText, viewModelTermsEventsGetValue);
        }
    }

    /**
     * false maps to GONE rather than INVISIBLE, so hidden views take no layout space.
     */
    private static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void setTextResource(TextView view, TextResource text) {
        // The text is resolved against the view's own context, and null clears the view.
        view.setText(text == null ? null : text.resolve(view.getContext()));
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x40 from the constructor until the first pass
        // runs.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending field bits are dropped. Nothing is lost,
                // because 0x40 is in every mask.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }
    /**
     * Field ids 0 to 4 mark their own bit (0x1 isSubmitEnabled, 0x2 privacyEvents, 0x4
     * termsEvents, 0x8 isLoading, 0x10 isDialogVisible) for fieldId 0; any other fieldId is
     * ignored and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object field, int fieldId) {
        if (localFieldId < 0 || localFieldId > 4 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L << localFieldId;
        }
        return true;
    }
}
