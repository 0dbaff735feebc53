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
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.we.weshare.R;

/**
 * Binds the terms-consent layout to a RegistrationViewModel5. Each observed LiveData owns one
 * dirty bit, and j() only updates the views whose bits are set.
 */
public class TermsConsentBinding extends TermsConsentBindingBase implements ClickListenerImpl.Listener {

    /**
     * Maps layout ids that have no binding expression to their slot in the bindings array. The
     * toolbar goes to slot 11 and the checkbox to slot 12.
     */
    public static final SparseIntArray VIEW_IDS;
    public final android.view.View.OnClickListener acceptClickListener;
    /**
     * Bits: 0x1 isSubmitEnabled, 0x2 privacyEvents, 0x4 termsEvents, 0x8 isLoading, 0x10
     * isDialogVisible, 0x20 viewModel variable, 0x40 full rebind. It is read and written only
     * under synchronized(this).
     */
    public long dirtyFlags;
    public final android.view.View.OnClickListener backClickListener;
    public final View overlayView;
    public final android.view.View.OnClickListener cancelClickListener;
    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.toolbar, 11);
        VIEW_IDS.put(R.id.cb_accept, 12);
    }
    public TermsConsentBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 13 slots, so indexes 0 to 12 are valid, and 12 is the highest id in
        // VIEW_IDS.
        this(bindingComponent, view, ViewDataBinding.r(bindingComponent, view, 13, null, VIEW_IDS));
    }
    private TermsConsentBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 5 is the number of observed fields and must match field ids 0 to 4 in t(). Each
        // array index must match the view type cast onto it.
        super(bindingComponent, view, 5, (Button) bindings[10], (CheckBox) bindings[12], (ConstraintLayout) bindings[0], (LinearLayout) bindings[9], (TextView) bindings[7], (ProgressBar) bindings[1], (TextView) bindings[2], (ScrollView) bindings[3], (TextView) bindings[6], (Toolbar) bindings[11], (TextView) bindings[5], (TextView) bindings[4]);
        // This is overwritten by o() at the end of the constructor.
        this.dirtyFlags = -1;
        // The tags were only needed to find these views for the bindings array, so they are
        // cleared once the views are held in fields.
        this.acceptButton.setTag(null);
        this.container.setTag(null);
        this.overlayView = (View) bindings[8];
        this.overlayView.setTag(null);
        this.actionsLayout.setTag(null);
        this.privacyLink.setTag(null);
        this.progressBar.setTag(null);
        this.loadingText.setTag(null);
        this.contentScroll.setTag(null);
        this.termsLink.setTag(null);
        this.privacyText.setTag(null);
        this.termsText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // The source id decides which case of onCallbackClick runs; the field name does not.
        this.backClickListener = new ClickListenerImpl(this, 2);
        this.acceptClickListener = new ClickListenerImpl(this, 3);
        this.cancelClickListener = new ClickListenerImpl(this, 1);
        // o() sets only 0x40. Every mask in j() includes 0x40, so the first pass still refreshes
        // every view.
        o();
    }
    @Override
    public boolean A(final int variableId, final Object variable) {
        if (4 == variableId) {
            this.viewModel = (RegistrationViewModel5) variable;
                synchronized (this) {
                    this.dirtyFlags |= 1 << 5;
                }
                this.h(4);
                super.w();
                return true;

        }
        else {
            return false;
        }
    }

    @Override
    public final void onCallbackClick(final int sourceId, final android.view.View callbackArg_0) {

        switch (sourceId) {
            case 2: {

                RegistrationViewModel5 viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    String privacyUrl = viewModel.cityService.getPrivacyUrl();
                    // With no privacy URL, error code 1 is reported and no navigation happens.
                    if (privacyUrl == null) {
                        ErrorHandler.handleError(null, 1, viewModel.errorEvents);
                    } else {
                        viewModel.navigationEvents.m(new RegistrationViewModel5.NavigationEvent.PrivacyLink(privacyUrl));
                    }
                }
                break;
            }
            case 3: {

                RegistrationViewModel5 viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Both flags are set before the request starts. getCity() must not be null
                    // here, or checkNotNull throws before anything is submitted.
                    viewModel.isSubmitEnabled.m(Boolean.TRUE);
                    viewModel.isDialogVisible.m(Boolean.FALSE);
                    City city = viewModel.cityService.getCity();
                    Intrinsics.checkNotNull(city);
                    // The subscription is added to the model's disposables, so it ends with them.
                    viewModel.disposables.add(RxExtensions.subscribe(viewModel.registrationRepository.acceptDocuments(city.documents.version, city.documents.serviceDocumentsId), new SubmitErrorCallback(viewModel), null, new SubmitResultCallback(viewModel), 2));

                }
                break;
            }
            case 1: {

                RegistrationViewModel5 viewModel = this.viewModel;

                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    String termsUrl = viewModel.cityService.getTermsUrl();
                    // With no terms URL, error code 1 is reported and no navigation happens.
                    if (termsUrl == null) {
                        ErrorHandler.handleError(null, 1, viewModel.errorEvents);
                    } else {
                        viewModel.navigationEvents.m(new RegistrationViewModel5.NavigationEvent.TermsLink(termsUrl));
                    }

                }
                break;
            }
        }
    }
    @Override
    public void j() {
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

        // 0x7f covers every bit. Each mask below is that field's bit plus 0x20 and 0x40; for
        // example, 0x61 is 0x40, 0x20 and 0x1 for isSubmitEnabled.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {
                LiveData viewModelIsSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelIsSubmitEnabled = viewModel.isSubmitEnabled;
                }
                // The field id passed here must match the case that handles it in t().
                this.B(0, viewModelIsSubmitEnabled);
                viewModelIsSubmitEnabledBoolean = ViewDataBinding.y(viewModelIsSubmitEnabled != null ? (Boolean) viewModelIsSubmitEnabled.d() : null);
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData viewModelPrivacyEvents = null;
                if (viewModel != null) {
                    viewModelPrivacyEvents = viewModel.privacyEvents;
                }
                this.B(1, viewModelPrivacyEvents);
                if (viewModelPrivacyEvents != null) {
                    viewModelPrivacyEventsGetValue = ((TextResource) viewModelPrivacyEvents.d());
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData viewModelTermsEvents = null;
                if (viewModel != null) {
                    viewModelTermsEvents = viewModel.termsEvents;
                }
                this.B(2, viewModelTermsEvents);
                if (viewModelTermsEvents != null) {
                    viewModelTermsEventsGetValue = ((TextResource) viewModelTermsEvents.d());
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                this.B(3, viewModelIsLoading);
                viewModelIsLoadingBoolean = ViewDataBinding.y(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.d() : null);
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData viewModelIsDialogVisible = null;
                if (viewModel != null) {
                    viewModelIsDialogVisible = viewModel.isDialogVisible;
                }
                this.B(4, viewModelIsDialogVisible);
                viewModelIsDialogVisibleBoolean = ViewDataBinding.y(viewModelIsDialogVisible != null ? (Boolean) viewModelIsDialogVisible.d() : null);
            }
        }

        if ((dirtyFlags & 0x68L) != 0) {
            this.acceptButton.setEnabled(viewModelIsLoadingBoolean);
        }

        // Listeners are attached only on a full rebind (0x40), never when a single LiveData
        // changes.
        if ((dirtyFlags & 0x40L) != 0) {
            this.acceptButton.setOnClickListener(this.acceptClickListener);
            this.privacyLink.setOnClickListener(this.backClickListener);
            this.termsLink.setOnClickListener(this.cancelClickListener);
        }

        if ((dirtyFlags & 0x70L) != 0) {
            BindingAdapters.setVisible(this.overlayView, viewModelIsDialogVisibleBoolean);
            BindingAdapters.setVisible(this.actionsLayout, viewModelIsDialogVisibleBoolean);
            BindingAdapters.setVisible(this.contentScroll, viewModelIsDialogVisibleBoolean);
        }

        if ((dirtyFlags & 0x61L) != 0) {
            BindingAdapters.setVisible(this.progressBar, viewModelIsSubmitEnabledBoolean);
            BindingAdapters.setVisible(this.loadingText, viewModelIsSubmitEnabledBoolean);
        }

        if ((dirtyFlags & 0x62L) != 0) {
            BindingAdapters.setTextResource(this.privacyText, viewModelPrivacyEventsGetValue);
        }

        if ((dirtyFlags & 0x64L) != 0) {
            BindingAdapters.setTextResource(this.termsText, viewModelTermsEventsGetValue);
        }
    }
    @Override
    public boolean m() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void o() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        w();
    }
    @Override
    public boolean t(int fieldId, Object field, int field_orientation) {
        switch (fieldId) {
            case 0 :
                return isSubmitEnabled((ObservableValue) field, field_orientation);
            case 1 :
                return onPrivacyEvent((ObservableValue) field, field_orientation);
            case 2 :
                return onTermsEvent((ObservableValue) field, field_orientation);
            case 3 :
                return (isLoading((ObservableValue) field, field_orientation));
            case 4 :
                return (isDialogVisible((ObservableValue) field, field_orientation));
        }
        return false;
    }
    /**
     * Marks bit 0x1 only for field_orientation 0; any other value is ignored and returns false.
     * The handlers below follow the same rule with their own bit.
     */
    private boolean isSubmitEnabled(ObservableValue viewModelIsSubmitEnabled, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean onPrivacyEvent(ObservableValue viewModelPrivacyEvents, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean onTermsEvent(ObservableValue viewModelTermsEvents, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean isLoading(ObservableValue viewModelIsLoading, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean isDialogVisible(ObservableValue viewModelIsDialogVisible, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return isBinding;
    }
}
