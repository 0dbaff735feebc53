/*
 * Binds a RedeemPromoViewModel to a promo-redemption screen. Seven LiveData fields each own a
 * dirty bit, with 0x80 for the view model and 0x100 for full invalidation. executeBindings
 * re-reads only the sources whose bits are set, then pushes their values into the app bar, the
 * input layout, the redeem control and two layouts. Clicks and text edits return through
 * ClickCallback and TextChangedCallback, tagged with small ids, to onClick and onTextChanged.
 * Typed text is stored as the view model's promoCode. Id 1 checks that code, logs analytics and
 * subscribes to a redeem request; id 3 logs and requests navigation to finish.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.we.weshare.R;
import com.we.weshare.account.data.UserAccountStatus;
import com.we.weshare.design.view.LoadingFAB;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.design.view.WeShareTextInputLayout;
import com.we.weshare.promotion.redeempromo.RedeemPromoViewModel;

public class RedeemPromoBinding extends RedeemPromoBindingBase implements TextChangedCallback.Listener, ClickCallback.Listener  {

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        // Views with ids but no expressions get slots 9 and 10, after the root in 0 and the bound
        // views in 1 to 8; mapBindings fills 11 slots in all.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.nestedScrollView, 9);
        viewIds.put(R.id.promo_input_hint, 10);
    }
    /**
     * Layout in slot 2, shown or hidden from isLoading.
     */
    @NonNull
    public final ConstraintLayout mboundView2;
    /**
     * Layout in slot 6, shown or hidden from showError.
     */
    @NonNull
    public final ConstraintLayout mboundView6;
    /**
     * Text watcher with id 2 on the edit field; each change is forwarded to onTextChanged.
     */
    @NonNull
    public final TextViewBindingAdapter.OnTextChanged mboundView4androidTextAttrChanged;
    /**
     * Click id 3, attached to container and handled by the leave-the-screen branch of onClick.
     */
    @NonNull
    public final View.OnClickListener mCallback3;
    /**
     * Click id 1, attached to redeemCta and handled by the redeem branch of onClick.
     */
    @NonNull
    public final View.OnClickListener mCallback1;

    public RedeemPromoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIds));
    }
    private RedeemPromoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed local fields, matching cases 0 to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (WeShareCollapsingAppBar) bindings[1]
            , (Button) bindings[7]
            , (ScrollView) bindings[9]
            , (WeShareTextInputLayout) bindings[4]
            , (TextInputEditText) bindings[5]
            , (TextView) bindings[10]
            , (LoadingFAB) bindings[3]
            , (TextView) bindings[8]
            );
        this.actionButton.setTag(null);
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.promoField.setTag(null);
        this.redeemCta.setTag(null);
        this.textField.setTag(null);
        this.textInputEditField.setTag(null);
        setRootTag(root);
        // The callbacks are final and must exist before the first bind, whose 0x100 branch
        // attaches them to the views.
        mCallback1 = new ClickCallback(this, 1);
        mCallback3 = new ClickCallback(this, 3);
        mboundView4androidTextAttrChanged = new TextChangedCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x100 is set, yet every mask in executeBindings contains it, so the next
                // pass reads everything and reattaches the listeners.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted. Its bit 0x80 is in every LiveData mask, so all seven are
        // re-read and re-registered, while the 0x100-only listener branch is skipped.
        if (3 == variableId) {
            this.mViewModel = (RedeemPromoViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            // Any other id is ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n here is the slot given to updateLiveDataRegistration, and its handler sets bit
        // 1<<n; for example slot 4 (showEmptyState) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingFab((LiveData<LoadingFAB.State>) object, fieldId);
            case 1 :
                return onChangeViewModelShowCodeField((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowError((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoading((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowEmptyState((LiveData<TextResource>) object, fieldId);
            case 5 :
                return onChangeViewModelAppBarTitle((LiveData<TextResource>) object, fieldId);
            case 6 :
                return onChangeViewModelShowSuccess((LiveData<TextResource>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelLoadingFab(LiveData<LoadingFAB.State> ViewModelLoadingFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 leads to a new redeemCta state through mask 0x181.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCodeField(LiveData<Boolean> ViewModelShowCodeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 leads to re-enabling or disabling promoField through mask 0x182.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowError(LiveData<Boolean> ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 leads to toggling mboundView6 through mask 0x184.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoading(LiveData<Boolean> ViewModelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 leads to toggling mboundView2 through mask 0x188.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmptyState(LiveData<TextResource> ViewModelShowEmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x10 leads to a new title on actionButton through mask 0x190.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAppBarTitle(LiveData<TextResource> ViewModelAppBarTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 leads to new text on textField through mask 0x1a0.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowSuccess(LiveData<TextResource> ViewModelShowSuccess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x40 leads to new text on promoField through mask 0x1c0.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive mid-pass
            // mark the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowCodeFieldGetValue = false;
        TextResource viewModelShowEmptyStateGetValue = null;
        LoadingFAB.State viewModelLoadingFabGetValue = null;
        boolean viewModelShowErrorGetValue = false;
        boolean viewModelIsLoadingGetValue = false;
        RedeemPromoViewModel viewModel = mViewModel;
        TextResource viewModelAppBarTitleGetValue = null;
        TextResource viewModelShowSuccessGetValue = null;
        LiveData<Boolean> viewModelShowCodeField = null;
        LiveData<TextResource> viewModelShowEmptyState = null;
        LiveData<LoadingFAB.State> viewModelLoadingFab = null;
        LiveData<Boolean> viewModelShowError = null;
        LiveData<Boolean> viewModelIsLoading = null;
        LiveData<TextResource> viewModelAppBarTitle = null;
        LiveData<TextResource> viewModelShowSuccess = null;

        // 0x1ff covers bits 0 to 8, every bit any handler or setter sets.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Each read block runs on its own bit, the view model bit 0x80 or the full bit
                // 0x100; for example a showError change sets only 0x4, so only the 0x184 block
                // runs.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.loadingFab
                            viewModelLoadingFab = viewModel.loadingFab;
                        }
                        // With a null view model this registers null, dropping any earlier
                        // observer in slot 0, and a null state is passed on.
                        updateLiveDataRegistration(0, viewModelLoadingFab);

                        // read ViewModel.loadingFab.getValue()
                        viewModelLoadingFabGetValue = viewModelLoadingFab != null ? viewModelLoadingFab.getValue() : null;
                }

                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showCodeField
                            viewModelShowCodeField = viewModel.showCodeField;
                        }
                        // safeUnbox turns a null Boolean into false, so a missing value disables
                        // promoField.
                        updateLiveDataRegistration(1, viewModelShowCodeField);

                        // read ViewModel.showCodeField.getValue()
                        viewModelShowCodeFieldGetValue = ViewDataBinding.safeUnbox(viewModelShowCodeField != null ? viewModelShowCodeField.getValue() : null);
                }

                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showError
                            viewModelShowError = viewModel.showError;
                        }
                        // A null or false showError value unboxes to false and hides mboundView6.
                        updateLiveDataRegistration(2, viewModelShowError);

                        // read ViewModel.showError.getValue()
                        viewModelShowErrorGetValue = ViewDataBinding.safeUnbox(viewModelShowError != null ? viewModelShowError.getValue() : null);
                }

                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            viewModelIsLoading = viewModel.isLoading;
                        }
                        // A null or false isLoading value unboxes to false and hides mboundView2.
                        updateLiveDataRegistration(3, viewModelIsLoading);

                        // read ViewModel.isLoading.getValue()
                        viewModelIsLoadingGetValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                }

                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showEmptyState
                            viewModelShowEmptyState = viewModel.showEmptyState;
                        }
                        // TextResource values are not unboxed; a missing one reaches the adapter
                        // as null.
                        updateLiveDataRegistration(4, viewModelShowEmptyState);

                        // read ViewModel.showEmptyState.getValue()
                        viewModelShowEmptyStateGetValue = viewModelShowEmptyState != null ? viewModelShowEmptyState.getValue() : null;
                }

                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.appBarTitle
                            viewModelAppBarTitle = viewModel.appBarTitle;
                        }
                        updateLiveDataRegistration(5, viewModelAppBarTitle);

                        // read ViewModel.appBarTitle.getValue()
                        viewModelAppBarTitleGetValue = viewModelAppBarTitle != null ? viewModelAppBarTitle.getValue() : null;
                }

                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showSuccess
                            viewModelShowSuccess = viewModel.showSuccess;
                        }
                        updateLiveDataRegistration(6, viewModelShowSuccess);

                        // read ViewModel.showSuccess.getValue()
                        viewModelShowSuccessGetValue = viewModelShowSuccess != null ? viewModelShowSuccess.getValue() : null;
                }
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Runs on a showEmptyState change, a view model change or full invalidation, handing
            // the TextResource to setAppBarTitle for actionButton.
            BindingAdapters.setAppBarTitle(this.actionButton, viewModelShowEmptyStateGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners don't depend on view model values, so they are attached only on the
            // full-invalidation pass.
            this.container.setOnClickListener(mCallback3);
            // Only the on-text-changed hook is supplied; the before-change and after-change hooks
            // stay null.
            TextViewBindingAdapter.setTextWatcher(this.textInputEditField, null, mboundView4androidTextAttrChanged, null, null);
            this.redeemCta.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            BindingAdapters.setVisible(this.mboundView2, viewModelIsLoadingGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            BindingAdapters.setVisible(this.mboundView6, viewModelShowErrorGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            BindingAdapters.setInputLayoutText(this.promoField, viewModelShowSuccessGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // Example: showCodeField false or unset leaves promoField disabled.
            this.promoField.setEnabled(viewModelShowCodeFieldGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The LoadingFAB state may be null when the view model or value is missing.
            this.redeemCta.setState(viewModelLoadingFabGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapters.setText(this.textField, viewModelAppBarTitleGetValue);
        }
    }
    @Override
    public final void onClick(int _internalCallbackId, View callbackArg_0) {
        // Shared by both branches as the analytics key for the screen state.
        AnalyticsParam screenState = AnalyticsParam.ScreenState;
        switch (_internalCallbackId) {
                case 1: {
                    // redeem the entered code
                    RedeemPromoViewModel viewModel = mViewModel;

                    // With no view model bound, the click does nothing.
                    if (viewModel != null) {
                        String promoCode = viewModel.promoCode;
                        // A null or empty code skips analytics and the request and posts a
                        // resource error message instead.
                        if (promoCode != null && promoCode.length() != 0) {
                            viewModel.analytics.track(AnalyticsEvent.RedeemPromoClicked.INSTANCE, AnalyticsScreen.RedeemPromo.INSTANCE,
                                    Maps.mapOf(new Pair[]{new Pair<>(screenState, "entercode"), new Pair<>(AnalyticsParam.PromoCode, promoCode)}));
                            // The account status is read once from the repository LiveData's
                            // current value; a true personal flag picks redeemPersonal, mapped
                            // through RedeemMappers.TO_RESULT, and otherwise redeem is used.
                            UserAccountStatus status = (UserAccountStatus) viewModel.accountRepository.getStatus().getValue();
                            // The subscription goes into viewModel.disposables; ViewModelCallback
                            // with id 13 runs on subscribe, and OnRedeemSuccess or OnRedeemError
                            // receive the outcome.
                            Subscriptions.addTo(viewModel.disposables,
                                    Subscribers.subscribe((Booleans.isTrue(status == null ? null : status.getPersonal())
                                                    ? viewModel.promoRepository.redeemPersonal(promoCode).map(RedeemMappers.TO_RESULT)
                                                    : viewModel.promoRepository.redeem(promoCode))
                                                    .doOnSubscribe(new ViewModelCallback(viewModel, 13)),
                                            new OnRedeemSuccess(viewModel), new OnRedeemError(viewModel)));
                        } else {
                            viewModel.errorMessage.setValue(new DisplayText.FromResource(R.string.redeem_code_text_input_regex_error));
                        }
                    }
                    break;
                }
                case 3: {
                    // leave the screen
                    RedeemPromoViewModel viewModel = mViewModel;

                    // With no view model bound, the click does nothing.
                    if (viewModel != null) {
                        viewModel.analytics.track(AnalyticsEvent.PromoContinueClicked.INSTANCE, AnalyticsScreen.RedeemPromo.INSTANCE,
                                SingleEntryMaps.mapOf(new Pair<>(screenState, "success")));
                        // Navigation to Finish is posted after the analytics event is tracked.
                        viewModel.navigation.setValue(PromoNavigation.Finish.INSTANCE);
                    }
                    break;
                }
        }
    }
    @Override
    public final void onTextChanged(int _internalCallbackId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // store the typed promo code
        RedeemPromoViewModel viewModel = mViewModel;

        // Each change replaces the stored code without marking anything dirty; a null CharSequence
        // stores null, which the redeem branch rejects like empty text.
        if (viewModel != null) {
            viewModel.promoCode = callbackArg_0 == null ? null : callbackArg_0.toString();
        }
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x100 before
     * any bind.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingFab
        flag 1 (0x2L): viewModel.showCodeField
        flag 2 (0x4L): viewModel.showError
        flag 3 (0x8L): viewModel.isLoading
        flag 4 (0x10L): viewModel.showEmptyState
        flag 5 (0x20L): viewModel.appBarTitle
        flag 6 (0x40L): viewModel.showSuccess
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
