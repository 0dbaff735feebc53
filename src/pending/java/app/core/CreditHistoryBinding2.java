/*
 * Binds CreditHistoryViewModel's seven LiveData fields to the credit-history views and sends two
 * button clicks back to the view model. dirtyFlags uses bits 0x1 to 0x40 for fields 0 to 6
 * (isInError, isLoading, message, showSecondaryButton, items, showPrimaryButton, title), 0x80 for
 * a new view model from A, and 0x100 for a full refresh from o. t and its onChange helpers set the
 * field bits. j takes and clears the flags under the lock, re-reads only the LiveData whose mask
 * matches, then writes the matching views.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.we.weshare.R;
import com.we.weshare.design.view.WeShareCollapsingAppBar;
import com.we.weshare.profile.credithistory.ui.CreditHistoryViewModel;

import java.util.List;

public class CreditHistoryBinding2 extends CreditHistoryBinding implements ClickListenerImpl2.Listener {

    /**
     * Maps three layout ids to slots 7, 8 and 9, which the constructor casts to the app bar, the
     * NestedScrollView and the LinearLayout.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags;

    /**
     * Source id 1, set on primaryButton and handled by case 1 of onCallbackClick.
     */
    public final android.view.View.OnClickListener backClickListener;

    /**
     * Source id 2, set on secondaryButton and handled by case 2 of onCallbackClick.
     */
    public final android.view.View.OnClickListener retryClickListener;

    static {
        VIEW_IDS.put(R.id.appBar, 7);
        VIEW_IDS.put(R.id.creditScrollview, 8);
        VIEW_IDS.put(R.id.credits_tos_content, 9);
    }

    public CreditHistoryBinding2(DataBindingComponent bindingComponent, View view) {
        // 10 is the length of the bindings array: slots 0 to 9, matching the highest index cast in
        // the constructor.
        this(bindingComponent, view, ViewDataBinding.r(bindingComponent, view, 10, null, VIEW_IDS));
    }

    private CreditHistoryBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 7 is the number of observed fields and must match cases 0 to 6 in t. Each bindings index
        // must match the view type cast onto it.
        super(bindingComponent, view, 7, (WeShareCollapsingAppBar) bindings[7], (TextView) bindings[1], (Button) bindings[3], (Button) bindings[4], (CoordinatorLayout) bindings[0], (NestedScrollView) bindings[8], (LinearLayout) bindings[9], (TextView) bindings[5], (ProgressBar) bindings[6], (RecyclerView) bindings[2]);
        // -1 sets every bit. o() at the end of the constructor replaces it with 0x100.
        this.dirtyFlags = -1;
        this.title.setTag(null);
        this.primaryButton.setTag(null);
        secondaryButton.setTag(null);
        this.coordinator.setTag(null);
        this.subtitle.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        view.setTag(R.id.dataBinding, this);

        // The ids 1 and 2 match the sourceId cases in onCallbackClick.
        this.backClickListener = new ClickListenerImpl2(this, 1);
        this.retryClickListener = new ClickListenerImpl2(this, 2);
        // o sets the flags to 0x100, which is in every mask, so the first j pass reads every field
        // and attaches the click listeners.
        o();

    }

    @Override
    public boolean A(final int variableId, final Object variable) {
        // 4 is the id of the viewModel variable. Any other id returns false.
        if (4 == variableId) {
            this.viewModel = (CreditHistoryViewModel) variable;
                synchronized (this) {
                    // 1 << 7 is 0x80. It is in every field mask (0x181 to 0x1c0) but not in the
                    // listener mask 0x100, so a new view model refreshes all values and leaves the
                    // listeners as they are.
                    this.dirtyFlags |= 1 << 7;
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

        // Each case reads viewModel when clicked, so a click while no view model is set does
        // nothing.
        switch (sourceId) {
            case 1: {

                CreditHistoryViewModel viewModel1 = this.viewModel;

                boolean viewModelJavaLangObjectNull = (viewModel1) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel1.onPrimaryButtonClick();

                }
                break;
            }
            case 2: {

                CreditHistoryViewModel viewModel2 = this.viewModel;

                boolean viewModelJavaLangObjectNull = (viewModel2) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The secondary click is recorded for the credit-history screen before
                    // SecondaryClicked is passed to actions.m.
                    AnalyticsTracker.Companion.track(viewModel2.tracker, TrackingScreen.CREDIT_HISTORY.screenName, TrackingAction.SECONDARY_BUTTON.actionName, null, 4, null);
                    viewModel2.actions.m(CreditHistoryViewModel.Action.SecondaryClicked.INSTANCE);
                }
                break;
            }
        }
    }

    @Override
    public void j() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags under the lock means changes that arrive during this
            // pass leave their bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreditHistoryViewModel viewModel = this.viewModel;
        boolean viewModelIsInErrorBoolean = false;
        boolean viewModelIsInErrorNotBoolean = false;
        boolean viewModelIsLoadingBoolean = false;
        TextResource viewModelMessageGetValue = null;
        boolean viewModelShowSecondaryButtonBoolean = false;
        List viewModelItemsGetValue = null;
        boolean viewModelShowPrimaryButtonBoolean = false;
        String viewModelTitleGetValue = null;

        // 0x1ff covers all seven field bits plus 0x80 and 0x100.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Example: an isInError change with orientation 0 sets 0x1. Only the 0x181 mask
            // matches, so only isInError is re-read, and only the title and subtitle visibility is
            // written.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData viewModelIsInError = null;
                if (viewModel != null) {
                    viewModelIsInError = viewModel.isInError;
                }
                this.B(0, viewModelIsInError);
                viewModelIsInErrorBoolean = ViewDataBinding.y(viewModelIsInError != null ? (Boolean) viewModelIsInError.d() : null);
                viewModelIsInErrorNotBoolean = ViewDataBinding.y(!viewModelIsInErrorBoolean);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData viewModelIsLoading = null;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                this.B(1, viewModelIsLoading);
                viewModelIsLoadingBoolean = ViewDataBinding.y(viewModelIsLoading != null ? (Boolean) viewModelIsLoading.d() : null);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData viewModelMessage = null;
                if (viewModel != null) {
                    viewModelMessage = viewModel.message;
                }
                this.B(2, viewModelMessage);
                if (viewModelMessage != null) {
                    // The cast assumes message holds a TextResource. The value stays null when
                    // there is no view model.
                    viewModelMessageGetValue = (TextResource) viewModelMessage.d();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData viewModelShowSecondaryButton = null;
                if (viewModel != null) {
                    viewModelShowSecondaryButton = viewModel.showSecondaryButton;
                }
                this.B(3, viewModelShowSecondaryButton);
                viewModelShowSecondaryButtonBoolean = ViewDataBinding.y(viewModelShowSecondaryButton != null ? (Boolean) viewModelShowSecondaryButton.d() : null);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData viewModelItems = null;
                if (viewModel != null) {
                    viewModelItems = viewModel.items;
                }
                this.B(4, viewModelItems);
                if (viewModelItems != null) {
                    viewModelItemsGetValue = (List) viewModelItems.d();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData viewModelShowPrimaryButton = null;
                if (viewModel != null) {
                    viewModelShowPrimaryButton = viewModel.showPrimaryButton;
                }
                this.B(5, viewModelShowPrimaryButton);
                viewModelShowPrimaryButtonBoolean = ViewDataBinding.y(viewModelShowPrimaryButton != null ? (Boolean) viewModelShowPrimaryButton.d() : null);
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                this.B(6, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = (String) viewModelTitle.d();
                }
            }
        }

        // Each write block uses the same mask as the read that filled its local, so locals still
        // at their defaults are never written.
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The title gets the negated error flag and the subtitle the flag itself.
            BindingAdapters.setVisible(this.title, viewModelIsInErrorNotBoolean);
            BindingAdapters.setVisible(this.subtitle, viewModelIsInErrorBoolean);
        }
        // Attached only on a full refresh. The listeners read viewModel when clicked, so swapping
        // view models needs no reattaching.
        if ((dirtyFlags & 0x100L) != 0) {
            this.primaryButton.setOnClickListener(this.backClickListener);
            this.secondaryButton.setOnClickListener(this.retryClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            BindingAdapters.setVisible(this.primaryButton, viewModelShowPrimaryButtonBoolean);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            BindingAdapters.setVisible(this.secondaryButton, viewModelShowSecondaryButtonBoolean);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            BindingAdapters.setTextResource(this.subtitle, viewModelMessageGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            BindingAdapters.setVisible(this.progressBar, viewModelIsLoadingBoolean);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The list is passed as a raw List and is null when there is no view model or no items
            // LiveData.
            BindingAdapters.setItems(this.recyclerView, viewModelItemsGetValue);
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
                // Assigning drops any pending field bits. Nothing is lost, because 0x100 is in
                // every mask.
                dirtyFlags = 0x100L;
        }
        w();
    }

    @Override
    public boolean t(int fieldId, Object field, int field_orientation) {
        switch (fieldId) {
            case 0 :
                {
                    return onChangeIsInError((ObservableState) field, field_orientation);
                }
            case 1 :
                {
                    return onChangeIsLoading((ObservableValue) field, field_orientation);
                }
            case 2 :
                {
                    return onChangeMessage((ObservableState) field, field_orientation);
                }
            case 3 :
                {
                    return onChangeShowSecondaryButton((ObservableValue) field, field_orientation);
                }
            case 4 :
                {
                    return onChangeItems((ObservableValue) field, field_orientation);
                }
            case 5 :
                {
                    return onChangeShowPrimaryButton((ObservableValue) field, field_orientation);
                }
            case 6 :
                {
                    return (onChangeTitle((ObservableValue) field, field_orientation));
                }
        }
        return false;
    }

    /**
     * Only orientation 0 marks the field dirty. Any other value leaves the flags alone and returns
     * false. The handlers below follow the same rule.
     */
    private boolean onChangeIsInError(ObservableState viewModelIsInError, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean onChangeIsLoading(ObservableValue viewModelIsLoading, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean onChangeMessage(ObservableState viewModelMessage, int field_orientation) {
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowSecondaryButton(ObservableValue viewModelShowSecondaryButton, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x8L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean onChangeItems(ObservableValue viewModelItems, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return isBinding;
    }
    private boolean onChangeShowPrimaryButton(ObservableValue viewModelShowPrimaryButton, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x20L;
            }
            return true;
        }
        return isBinding;
    }
    /**
     * 0x40 appears only in the mask 0x1c0, so a title change rewrites the title text and nothing
     * else.
     */
    private boolean onChangeTitle(ObservableValue viewModelTitle, int field_orientation) {
        boolean isBinding = false;
        if (field_orientation == 0) {
            synchronized(this) {
                    this.dirtyFlags |= 0x40L;
            }
            return true;
        }
        return isBinding;
    }


}
