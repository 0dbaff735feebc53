/*
 * Binds a subscription benefits screen to SubscriptionViewModel. dirtyFlags records which inputs
 * changed, and executeBindings pushes only the affected values into the views. Three LiveData
 * sources are observed: the view state (field 0), titleText (1) and comparisonText (2). Their
 * changes arrive through onFieldChange, while setViewModel marks the whole model dirty. Clicks on
 * the box label and the two call-to-action buttons come back through onItemClick with an id and
 * run callbacks held in the current view state. Flag updates are synchronized on the binding, and
 * each rebind takes and clears the flags under that lock.
 */
package app.core;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.we.weshare.R;
import com.we.weshare.subscription.view.BenefitItemView;

public class PlusBenefitsBinding extends BaseBinding implements ItemClickListener.ItemClickCallback {
    /**
     * Maps the ids of views that have no bound expressions to their slots, 15 to 22, in the array
     * built by mapBindings.
     */
    public static final SparseIntArray ID_INDEX_MAP;
    /**
     * The click listeners are final and created in the constructor before invalidateAll, so the
     * first rebind can attach them.
     */
    public final View.OnClickListener firstClickListener;
    /**
     * Bits: 1 is the state LiveData, 2 titleText, 4 comparisonText, 8 the view model and 16
     * one-time setup. All bits start set until the constructor's invalidateAll narrows the value
     * to 16.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener secondClickListener;
    public final View.OnClickListener thirdClickListener;

    @Override
    public void setViewModel(SubscriptionViewModel subscriptionViewModel) {
        this.viewModel = subscriptionViewModel;
        synchronized (this) {
            // Bit 8 belongs to every mask (25, 26 and 28), so all three LiveData sections re-read
            // their values and re-register against the new model.
            this.dirtyFlags |= 8;
        }
        // Property id 3 is the same id that setVariable accepts.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        LiveData<SubscriptionViewModel.SubscriptionViewState> state2;
        SubscriptionViewModel.SubscriptionViewState state;
        NoArgAction<Unit> ctaClick;
        BenefitsState benefitsState;
        NoArgAction<Unit> onClick;
        // Id 1 comes from the box label and runs the benefits box onClick. Ids 2 and 3 come from
        // the two buttons and both run onCtaClicked.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    SubscriptionViewModel subscriptionViewModel = this.viewModel;
                    // A null anywhere along the chain, from the view model to the callback, makes
                    // the click do nothing.
                    if (subscriptionViewModel != null && (state2 = subscriptionViewModel.getState()) != null && (state = state2.getValue()) != null && (ctaClick = state.onCtaClicked) != null) {
                        NoArgAction<Unit> noArgAction = ctaClick;
                        Unit unit3 = noArgAction.invoke();
                    }
                }
            } else {
                SubscriptionViewModel subscriptionViewModel = this.viewModel;
                if (subscriptionViewModel != null && (state2 = subscriptionViewModel.getState()) != null && (state = state2.getValue()) != null && (ctaClick = state.onCtaClicked) != null) {
                    NoArgAction<Unit> noArgAction = ctaClick;
                    Unit unit2 = noArgAction.invoke();
                }
            }
        } else {
            SubscriptionViewModel subscriptionViewModel = this.viewModel;
            if (subscriptionViewModel != null && (state2 = subscriptionViewModel.getState()) != null && (state = state2.getValue()) != null && (benefitsState = state.box) != null && (onClick = benefitsState.onClick) != null) {
                NoArgAction<Unit> noArgAction = onClick;
                Unit unit = noArgAction.invoke();
            }
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        ID_INDEX_MAP = sparseIntArray;
        // Slots 0 to 14 are not in this map. Together the array holds 23 entries, matching the
        // count passed to mapBindings.
        sparseIntArray.put(R.id.benefitsLoadingContainer, 15);
        sparseIntArray.put(R.id.noInternetContent, 16);
        sparseIntArray.put(R.id.genericErrorContent, 17);
        sparseIntArray.put(R.id.benefitsAppBar, 18);
        sparseIntArray.put(R.id.benefitsScrollableContainer, 19);
        sparseIntArray.put(com.appsflyer.R.id.title, 20);
        sparseIntArray.put(R.id.description, 21);
        sparseIntArray.put(R.id.benefitsActionContainer, 22);
    }

    public PlusBenefitsBinding(BindingComponent bindingComponent, View view) {
        // 23 is the array size, one more than the highest slot, 22.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, ID_INDEX_MAP));
    }

    private PlusBenefitsBinding(BindingComponent bindingComponent, View view, Object[] objectArray) {
        // Casts each slot to the view type the base constructor expects at that position. A wrong
        // slot index fails here with ClassCastException.
        super(bindingComponent, view, 3, (BenefitItemView) objectArray[6], (LottieAnimationView) objectArray[4], (ConstraintLayout) objectArray[22], (Toolbar) objectArray[18], (ConstraintLayout) objectArray[0], (View) objectArray[15], (ScrollView) objectArray[19], (BenefitItemView) objectArray[9], (TextView) objectArray[21], (TextView) objectArray[10], (ConstraintLayout) objectArray[1], (View) objectArray[17], (BenefitItemView) objectArray[8], (View) objectArray[16], (BenefitItemView) objectArray[5], (TextView) objectArray[3], (TextView) objectArray[2], (BenefitItemView) objectArray[7], (Button) objectArray[14], (Button) objectArray[13], (TextView) objectArray[12], (TextView) objectArray[11], (TextView) objectArray[20]);
        // Clears the tag on each bound view once it has been found. The root view is then tagged
        // with this binding under R.id.dataBinding.
        this.capBenefit.setTag(null);
        this.benefitsAnimation.setTag(null);
        this.rootLayout.setTag(null);
        this.subscriptionBenefit.setTag(null);
        this.disclaimerText.setTag(null);
        this.benefitsBox.setTag(null);
        this.mileageBenefit.setTag(null);
        this.ridesBenefit.setTag(null);
        this.boxSubtitleText.setTag(null);
        this.boxLabelText.setTag(null);
        this.stopoverBenefit.setTag(null);
        this.ctaButton.setTag(null);
        this.priceCtaButton.setTag(null);
        this.offerText.setTag(null);
        this.priceText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Listener ids do not follow the field names: the second listener carries 3 and the third
        // carries 2. onItemClick treats 2 and 3 alike, so both buttons behave the same.
        this.firstClickListener = new ItemClickListener(this, 1);
        this.secondClickListener = new ItemClickListener(this, 3);
        this.thirdClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 16 lies inside masks 25, 26, 28 and 31, so every
            // section still runs on the next pass.
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means a rebind is still owed.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        // i is the observed field id (0 state, 1 title, 2 comparison), and any other id reports no
        // change. i2 is passed on to the handler.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return false;
                }
                return onChangeComparisonText((LiveData) obj, i2);
            }
            return onChangeTitleText((LiveData) obj, i2);
        }
        return onChangeViewModelState((LiveData) obj, i2);
    }

    private boolean onChangeViewModelState(LiveData<SubscriptionViewModel.SubscriptionViewState> liveData, int i) {
        // Only change id 0 sets a bit and returns true. Any other id leaves the flags alone.
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitleText(LiveData<TextResource> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeComparisonText(LiveData<TextResource> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only variable id 3, the view model, is accepted. Any other id returns false and is
        // ignored.
        if (3 != i) {
            return false;
        }
        // A value of any other type throws ClassCastException.
        setViewModel((SubscriptionViewModel) obj);
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means changes that land during
            // binding set fresh bits for the next pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SubscriptionViewModel subscriptionViewModel = this.viewModel;
        TextResource boxSubtitle;
        TextResource comparison;
        boolean priceHidden;
        TextResource title;
        boolean boxVisible;
        TextResource boxLabel;
        Integer boxTint;
        int boxDrawableRes;
        boolean ctaEnabled;
        TextResource ctaTitle;
        ColorHolder2 disclaimer;
        ColorState boxColor;
        TextResource price;
        boolean offerVisible;
        boolean priceVisible;
        // 31 is all five bits. With none of them set, nothing below changes any view.
        if ((flags & 31) != 0) {
            // 25 is 16, 8 and 1: setup, a new model or a new state value.
            if ((flags & 25) != 0) {
                LiveData<SubscriptionViewModel.SubscriptionViewState> state;
                if (subscriptionViewModel != null) {
                    state = subscriptionViewModel.getState();
                } else {
                    state = null;
                }
                // Registers field 0 again on every pass through this block, so replacing the model
                // moves the observer to the new model's state LiveData.
                updateLiveDataRegistration(0, state);
                SubscriptionViewModel.SubscriptionViewState viewState;
                if (state != null) {
                    viewState = state.getValue();
                } else {
                    viewState = null;
                }
                BenefitsState benefitsState;
                if (viewState != null) {
                    disclaimer = viewState.disclaimer;
                    offerVisible = viewState.offerVisible;
                    price = viewState.price;
                    benefitsState = viewState.box;
                    ctaTitle = viewState.ctaTitle;
                    ctaEnabled = viewState.ctaEnabled;
                    priceVisible = viewState.priceVisible;
                } else {
                    // Without a view state, the booleans fall back to false and the resources to
                    // null.
                    priceVisible = false;
                    disclaimer = null;
                    ctaTitle = null;
                    ctaEnabled = false;
                    price = null;
                    benefitsState = null;
                    offerVisible = false;
                }
                if (benefitsState != null) {
                    boxVisible = benefitsState.visible;
                    boxSubtitle = benefitsState.subtitle;
                    boxColor = benefitsState.color;
                    boxDrawableRes = benefitsState.drawableRes;
                    boxTint = benefitsState.tint;
                    boxLabel = benefitsState.label;
                } else {
                    // Without box state, the box is hidden, its icon resource is 0 and its texts
                    // are null.
                    boxSubtitle = null;
                    boxColor = null;
                    boxDrawableRes = 0;
                    boxTint = null;
                    boxLabel = null;
                    boxVisible = false;
                }
                // Because priceHidden is the inverse, exactly one of ctaButton and priceCtaButton
                // is shown. With no state, priceVisible is false, so only ctaButton is visible.
                priceHidden = !priceVisible;
            } else {
                // These defaults are never applied, because the 25 block further down is skipped
                // as well.
                boxSubtitle = null;
                boxColor = null;
                priceVisible = false;
                disclaimer = null;
                ctaTitle = null;
                ctaEnabled = false;
                boxDrawableRes = 0;
                boxTint = null;
                price = null;
                boxLabel = null;
                offerVisible = false;
                boxVisible = false;
                priceHidden = false;
            }
            // 26 is 16, 8 and 2: setup, a new model or a new title.
            if ((flags & 26) != 0) {
                LiveData<TextResource> titleData;
                if (subscriptionViewModel != null) {
                    titleData = subscriptionViewModel.titleText;
                    // A model whose titleText was never set fails here with an
                    // uninitialized-property exception naming stopoverBenefitTitle.
                    if (titleData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stopoverBenefitTitle");
                        throw null;
                    }
                } else {
                    titleData = null;
                }
                updateLiveDataRegistration(1, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            // 28 is 16, 8 and 4: setup, a new model or a new comparison text. An unset
            // comparisonText fails the same way as the title.
            if ((flags & 28) != 0) {
                LiveData<TextResource> comparisonData;
                if (subscriptionViewModel != null) {
                    comparisonData = subscriptionViewModel.comparisonText;
                    if (comparisonData == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("stopoverBenefitComparison");
                        throw null;
                    }
                } else {
                    comparisonData = null;
                }
                updateLiveDataRegistration(2, comparisonData);
                if (comparisonData != null) {
                    comparison = comparisonData.getValue();
                } else {
                    comparison = null;
                }
            } else {
                comparison = null;
            }
        } else {
            priceHidden = false;
            boxVisible = false;
            boxSubtitle = null;
            boxColor = null;
            priceVisible = false;
            disclaimer = null;
            ctaTitle = null;
            ctaEnabled = false;
            boxDrawableRes = 0;
            boxTint = null;
            price = null;
            boxLabel = null;
            offerVisible = false;
            title = null;
            comparison = null;
        }
        // Only invalidateAll sets bit 16. The fixed texts, icons and click listeners are therefore
        // applied on the first pass and after each full invalidation.
        if ((flags & 16) != 0) {
            BenefitItemView benefitItemView13 = this.capBenefit;
            benefitItemView13.setDescription(benefitItemView13.getResources().getString(R.string.weshareplus_benefit_cap_comparison));
            BenefitItemView benefitItemView121 = this.capBenefit;
            benefitItemView121.setIcon(DrawableHelper.getDrawable(benefitItemView121.getContext(), R.drawable.ic_day_trip_benefits));
            BenefitItemView benefitItemView122 = this.capBenefit;
            benefitItemView122.setTitle(benefitItemView122.getResources().getString(R.string.weshareplus_benefit_cap));
            BenefitItemView benefitItemView14 = this.subscriptionBenefit;
            benefitItemView14.setDescription(benefitItemView14.getResources().getString(R.string.weshareplus_benefit_subscription_comparison));
            BenefitItemView benefitItemView123 = this.subscriptionBenefit;
            benefitItemView123.setIcon(DrawableHelper.getDrawable(benefitItemView123.getContext(), R.drawable.ic_cancellation_policy));
            BenefitItemView benefitItemView124 = this.subscriptionBenefit;
            benefitItemView124.setTitle(benefitItemView124.getResources().getString(R.string.weshareplus_benefit_subscription));
            BenefitItemView benefitItemView15 = this.mileageBenefit;
            benefitItemView15.setDescription(benefitItemView15.getResources().getString(R.string.weshareplus_benefit_mileage_comparison));
            BenefitItemView benefitItemView125 = this.mileageBenefit;
            benefitItemView125.setIcon(DrawableHelper.getDrawable(benefitItemView125.getContext(), R.drawable.ic_mileage_benefits));
            BenefitItemView benefitItemView126 = this.mileageBenefit;
            benefitItemView126.setTitle(benefitItemView126.getResources().getString(R.string.weshareplus_benefit_mileage));
            BenefitItemView benefitItemView16 = this.ridesBenefit;
            benefitItemView16.setDescription(benefitItemView16.getResources().getString(R.string.weshareplus_benefit_rides_comparison));
            BenefitItemView benefitItemView127 = this.ridesBenefit;
            benefitItemView127.setIcon(DrawableHelper.getDrawable(benefitItemView127.getContext(), R.drawable.ic_ride_benefits));
            BenefitItemView benefitItemView128 = this.ridesBenefit;
            benefitItemView128.setTitle(benefitItemView128.getResources().getString(R.string.weshareplus_benefit_rides));
            this.boxLabelText.setOnClickListener(this.firstClickListener);
            // The stopover item gets only its icon here. Its title and description come from the
            // LiveData sections.
            BenefitItemView benefitItemView17 = this.stopoverBenefit;
            benefitItemView17.setIcon(DrawableHelper.getDrawable(benefitItemView17.getContext(), R.drawable.ic_stopover_benefits));
            this.ctaButton.setOnClickListener(this.secondClickListener);
            this.priceCtaButton.setOnClickListener(this.thirdClickListener);
        }
        if ((flags & 25) != 0) {
            BindingAdapters.bindTint(this.benefitsAnimation, boxTint, null);
            BindingAdapters.bindColor(this.disclaimerText, disclaimer);
            BindingAdapters.bindVisibility(this.benefitsBox, boxVisible);
            BindingAdapters.bindText(this.boxSubtitleText, boxSubtitle);
            BindingAdapters.bindColorState(this.boxLabelText, boxColor);
            TextView labelView = this.boxLabelText;
            Intrinsics.checkNotNullParameter(labelView, "view");
            // Puts the box icon in the right-hand slot only. A resource of 0 leaves that slot
            // empty.
            labelView.setCompoundDrawablesWithIntrinsicBounds(0, 0, boxDrawableRes, 0);
            BindingAdapters.bindText(this.boxLabelText, boxLabel);
            // Both buttons share ctaEnabled and ctaTitle; only their visibility differs.
            this.ctaButton.setEnabled(ctaEnabled);
            BindingAdapters.bindText(this.ctaButton, ctaTitle);
            BindingAdapters.bindVisibility(this.ctaButton, priceHidden);
            this.priceCtaButton.setEnabled(ctaEnabled);
            BindingAdapters.bindVisibility(this.priceCtaButton, priceVisible);
            BindingAdapters.bindText(this.priceCtaButton, ctaTitle);
            BindingAdapters.bindVisibility(this.offerText, offerVisible);
            BindingAdapters.bindVisibility(this.priceText, priceVisible);
            BindingAdapters.bindDescription(this.priceText, price);
        }
        if ((flags & 28) != 0) {
            // Passed even when null, which happens when the model or its LiveData value is absent.
            this.stopoverBenefit.setDescription(comparison);
        }
        if ((flags & 26) != 0) {
            this.stopoverBenefit.setTitle(title);
        }
    }
}
