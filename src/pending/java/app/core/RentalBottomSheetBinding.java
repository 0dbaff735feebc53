/*
 * Data-binding class for the rental bottom sheet. It maps the inflated views, routes three button
 * clicks to RentalActionViewModel, and on each rebind copies LiveData values from that view model
 * and its flashlight model into the views. mDirtyFlags records which sources changed. setViewModel
 * and onFieldChange set its bits under the object lock. executeBindings takes and clears the bits,
 * then updates only the views whose masks share a bit with what it took.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.we.weshare.R;

import java.util.concurrent.TimeUnit;

public class RentalBottomSheetBinding extends FragmentHostBinding implements ClickHandler.ClickListener {

    @Nullable
    public final View.OnClickListener mClickListener1;
    @Nullable
    public final View.OnClickListener mClickListener2;
    @Nullable
    public final View.OnClickListener mClickListener3;
    /**
     * Bits: 0x1 flashOn, 0x2 flashlight uiState, 0x4 stateStore, 0x8 fallbackImageIdData, 0x10
     * flashAvailable, 0x20 eventStore, 0x40 viewModel, 0x80 full rebind.
     */
    public long mDirtyFlags;
    /**
     * Maps view ids to slots 10 to 15 of the 16-slot bindings array filled by mapBindings; the
     * other slots hold the root and the views whose tags the constructor clears.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.bottom_sheet_constraint_layout, 10);
        VIEWS_WITH_IDS.put(R.id.background_view, 11);
        VIEWS_WITH_IDS.put(R.id.bottom_sheet_content_container, 12);
        VIEWS_WITH_IDS.put(R.id.rental_detail_fragment, 13);
        VIEWS_WITH_IDS.put(R.id.rental_action_fragment, 14);
        VIEWS_WITH_IDS.put(R.id.image_no_internet, 15);
    }

    public RentalBottomSheetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 16, null, RentalBottomSheetBinding.VIEWS_WITH_IDS));
    }

    private RentalBottomSheetBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 is the count of observable fields, matching the registration ids 0 to 5 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, view, 6, (View) bindings[11], (TextView) bindings[6], (FloatingActionButton) bindings[3], (FloatingActionButton) bindings[5], (ImageView) bindings[2], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[12], (FloatingActionButton) bindings[4], (View) bindings[1], (ProgressBar) bindings[8], (ImageView) bindings[15], (FrameLayout) bindings[7], (ConstraintLayout) bindings[9], (FragmentContainerView) bindings[14], (FragmentContainerView) bindings[13]);
        this.mDirtyFlags = -1;
        title.setTag(null);
        addButton.setTag(null);
        editButton.setTag(null);
        iconView.setTag(null);
        deleteButton.setTag(null);
        divider.setTag(null);
        progressBar.setTag(null);
        frameContainer.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        bottomLayout.setTag(null);
        // Tagging the root with this binding lets the data-binding library find the binding again
        // from the view.
        view.setTag(R.id.dataBinding, this);
        // Each ClickHandler carries the id that onClick switches on; executeBindings sets 1 on
        // addButton, 3 on editButton and 2 on deleteButton.
        this.mClickListener2 = new ClickHandler(this, 2);
        this.mClickListener3 = new ClickHandler(this, 3);
        this.mClickListener1 = new ClickHandler(this, 1);
        // invalidateAll replaces the -1 with the full-bind bit 0x80, which every mask in
        // executeBindings includes, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        if (4 == i) {
            setViewModel((RentalActionViewModel) obj);
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public void setViewModel(@Nullable RentalActionViewModel rentalActionViewModel) {
        this.viewModel = rentalActionViewModel;
        synchronized (this) {
            // Bit 0x40 is in every mask except the listener-only 0x80 mask, so a new view model
            // re-reads all sources and moves each LiveData registration to its fields.
            this.mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public final void onClick(int i, View view) {
        // Id 1 (addButton) tracks a help tap and posts NavigateToProfile, id 2 (deleteButton) runs
        // the flashlight flow, and id 3 (editButton) runs the cancel-reservation flow; with a null
        // view model every click does nothing.
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    RentalActionViewModel model = this.viewModel;
                    if (model != null) {
                        SegmentDispatcher segmentDispatcher = model.tracker;
                        segmentDispatcher.track(AnalyticsEvents.CancelReservationButtonTap.INSTANCE, AnalyticsKeys.BottomSheet.INSTANCE);
                        model.stateStore.m(RentalActionViewModel.BottomSheetState.Loading.INSTANCE);
                        // Disposing the previous timer first means repeated taps restart the
                        // 5-minute wait instead of running several timers at once.
                        model.observeJob.dispose();
                        // The business-profile subscription is created only when none is active,
                        // so repeated taps keep a single one. skip(1) drops the first emitted
                        // value, so only later emissions reach ViewModelDisposeCallback.
                        if (model.stateJob.isDisposed()) {
                            Observable<Boolean> skip = model.businessProfileSelectedUseCase.observe().skip(1L);
                            Intrinsics.checkNotNullExpressionValue(skip, "observeBusinessProfileSe\u2026\n                .skip(1)");
                            model.addDisposable(model.stateJob = ObservableBuilder.subscribeBy(skip, null, null, new ViewModelDisposeCallback(model), 3));
                        }
                        Observable<Long> timer = Observable.timer(5L, TimeUnit.MINUTES);
                        Intrinsics.checkNotNullExpressionValue(timer, "timer(MINUTES_TO_STOP_TR\u2026CHANGE, TimeUnit.MINUTES)");
                        model.addDisposable(model.observeJob = ObservableBuilder.subscribeBy(timer, null, null, new TrackingTimeoutCallback(model), 3));
                    }
                }
            } else {
                RentalActionViewModel model2 = this.viewModel;
                if (model2 != null) {
                    FlashLightViewModel flashLightModel = model2.flashLightUiModel;
                    TrackingService.DefaultImpls.track(flashLightModel.trackingService, AnalyticsEvents.FabFlashlightsTap.INSTANCE, AnalyticsKeys.Map2.INSTANCE, null, 4, null);
                    FlashLightActivator activateFlashLight = flashLightModel.activateFlashLight;
                    // firstOrError takes the first flashlight state value, or errors on an empty
                    // stream. The resulting subscription is added to the flashlight model's
                    // disposables, so it ends with that model.
                    flashLightModel.addDisposable(activateFlashLight.stateProvider.observe().firstOrError().k(new MultiStepFunction(activateFlashLight, 13)).h(new ActionHandler3(flashLightModel, 25)).f(new DispatchRunnable(flashLightModel, 7)).u(new SwitchedCallback(flashLightModel, 20), ErrorHandlers.LOG));
                }
            }
        } else {
            RentalActionViewModel model3 = this.viewModel;
            if (model3 != null) {
                SegmentDispatcher segmentDispatcher2 = model3.tracker;
                segmentDispatcher2.track(AnalyticsEvents.HelpTap.INSTANCE, AnalyticsKeys.BottomSheet.INSTANCE);
                model3.effectStore.m(RentalActionViewModel.BottomSheetEffect.NavigateToProfile.INSTANCE);
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean flashOn;
        boolean flashAvailable;
        FloatingActionButton floatingActionButton;
        RentalActionViewModel.BottomSheetState bottomSheetState;
        FlashLightViewModel.FlashLightUiState flashLightUiState;
        int fallbackImageId;
        View view;
        VehicleOnboardingRepository.State state;
        ImagePathResolver imagePathResolver;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change arriving during this
            // pass sets a fresh bit that is kept for the next pass rather than lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RentalActionViewModel model = this.viewModel;
        FlashLightViewModel flashLightModel = null;
        Boolean bool = null;
        Boolean bool2 = null;
        // Each read below is guarded by a mask that covers the mask of every view update using its
        // value, so the false, null and 0 defaults never reach a view; they only fill variables
        // for skipped blocks.
        if ((255 & dirtyFlags) != 0) {
            if ((215 & dirtyFlags) != 0) {
                if (model != null) {
                    flashLightModel = model.flashLightUiModel;
                }
                LiveData<Boolean> liveData = flashLightModel != null ? flashLightModel.flashOn : null;
                if ((dirtyFlags & 193) != 0) {
                    // updateLiveDataRegistration points registration 0 at the current LiveData, so
                    // switching view models stops observing the old one; safeUnbox turns a missing
                    // value into false.
                    updateLiveDataRegistration(0, liveData);
                    if (liveData != null) {
                        bool2 = liveData.getValue();
                    }
                    flashOn = ViewDataBinding.safeUnbox(bool2);
                } else {
                    flashOn = false;
                }
                if ((dirtyFlags & 198) != 0) {
                    LiveData<FlashLightViewModel.FlashLightUiState> liveData2 = flashLightModel != null ? flashLightModel.uiState : null;
                    updateLiveDataRegistration(1, liveData2);
                    flashLightUiState = liveData2 != null ? liveData2.getValue() : null;
                } else {
                    flashLightUiState = null;
                }
                // For example, a flashAvailable change sets only 0x10: masks 255, 215 and 208
                // match, so only flashAvailable is read, and later only the deleteButton's enabled
                // state is updated.
                if ((dirtyFlags & 208) != 0) {
                    LiveData<Boolean> liveData3 = flashLightModel != null ? flashLightModel.flashAvailable : null;
                    updateLiveDataRegistration(4, liveData3);
                    if (liveData3 != null) {
                        bool = liveData3.getValue();
                    }
                    flashAvailable = ViewDataBinding.safeUnbox(bool);
                } else {
                    flashAvailable = false;
                }
            } else {
                flashOn = false;
                flashLightUiState = null;
                flashAvailable = false;
            }
            if ((dirtyFlags & 198) != 0) {
                LiveData<RentalActionViewModel.BottomSheetState> liveData4 = model != null ? model.stateStore : null;
                updateLiveDataRegistration(2, liveData4);
                bottomSheetState = liveData4 != null ? liveData4.getValue() : null;
            } else {
                bottomSheetState = null;
            }
            // The vehicle image needs three inputs read together: the onboarding state from
            // eventStore (id 5), and the fallback image id (id 3) and path resolver from
            // bottomSheetRouter.
            if ((dirtyFlags & 232) != 0) {
                LiveData<VehicleOnboardingRepository.State> liveData5 = model != null ? model.eventStore : null;
                VehicleImageState imageState = model != null ? model.bottomSheetRouter : null;
                updateLiveDataRegistration(5, liveData5);
                state = liveData5 != null ? liveData5.getValue() : null;
                LiveData<Integer> liveData6 = imageState != null ? imageState.fallbackImageIdData : null;
                imagePathResolver = imageState != null ? imageState.imagePathResolver : null;
                updateLiveDataRegistration(3, liveData6);
                // A null view model, router or unset value unboxes to a fallback id of 0.
                fallbackImageId = ViewDataBinding.safeUnbox(liveData6 != null ? liveData6.getValue() : null);
            } else {
                fallbackImageId = 0;
                state = null;
                imagePathResolver = null;
            }
        } else {
            flashOn = false;
            flashAvailable = false;
            bottomSheetState = null;
            state = null;
            flashLightUiState = null;
            imagePathResolver = null;
            fallbackImageId = 0;
        }
        if ((dirtyFlags & 196) != 0) {
            TextView textView2 = this.title;
            Intrinsics.checkNotNullParameter(textView2, "<this>");
            // The battery text is set only when the title view has the battery-level id; for any
            // other id, the title is left untouched.
            if (textView2.getId() == R.id.bottom_sheet_battery_level_text_view) {
                if (bottomSheetState instanceof RentalActionViewModel.BottomSheetState.VehicleSelected) {
                    // 0 is View.VISIBLE; the else branch uses 8, View.GONE.
                    textView2.setVisibility(0);
                    Context context = textView2.getContext();
                    Object[] objArr = new Object[1];
                    RentalActionViewModel.BottomSheetState.VehicleSelected vehicleSelected = (RentalActionViewModel.BottomSheetState.VehicleSelected) bottomSheetState;
                    objArr[0] = vehicleSelected.autonomyRange;
                    // The autonomy range fills the range string's format argument, and the battery
                    // icon resource is drawn at the text's start.
                    textView2.setText(context.getString(R.string.vehicle_details_autonomy_range, objArr));
                    Context context2 = textView2.getContext();
                    int batteryIconRes = vehicleSelected.batteryIconRes;
                    Object obj = ContextServices.LOCK;
                    textView2.setCompoundDrawablesWithIntrinsicBounds(ContextServices.Impl.getDrawable(context2, batteryIconRes), null, null, null);
                } else {
                    textView2.setVisibility(8);
                }
            }
            floatingActionButton = addButton;
            RentalBindingAdapters.bindActionButton(floatingActionButton, bottomSheetState);
            RentalBindingAdapters.bindActionButton(editButton, bottomSheetState);
            view = divider;
            Intrinsics.checkNotNullParameter(view, "<this>");
            // The divider is grey behind a selected vehicle and white in every other state,
            // including null.
            if (bottomSheetState instanceof RentalActionViewModel.BottomSheetState.VehicleSelected) {
                view.setBackgroundResource(R.drawable.bottom_rental_top_info_grey_background);
            } else {
                view.setBackgroundResource(R.drawable.bottom_rental_top_info_white_background);
            }
            RentalBindingAdapters.bindVisibility(progressBar, bottomSheetState);
            RentalBindingAdapters.bindVisibility(frameContainer, bottomSheetState);
            RentalBindingAdapters.bindVisibility(bottomLayout, bottomSheetState);
        } else {
            floatingActionButton = addButton;
            view = divider;
        }
        // Listeners are set only on the full-bind pass, since the three listener fields are final
        // and never change.
        if ((dirtyFlags & 128) != 0) {
            floatingActionButton.setOnClickListener(this.mClickListener1);
            editButton.setOnClickListener(this.mClickListener3);
            deleteButton.setOnClickListener(this.mClickListener2);
        }
        if ((dirtyFlags & 232) != 0) {
            ConstraintsKt.bindVehicleImage(iconView, state, fallbackImageId, imagePathResolver);
        }
        // deleteButton acts as the flashlight button: flashAvailable enables it, flashOn styles
        // it, and the state check below shows or hides it.
        if ((dirtyFlags & 208) != 0) {
            View view2 = deleteButton;
            Intrinsics.checkNotNullParameter(view2, "<this>");
            view2.setEnabled(flashAvailable);
        }
        if ((dirtyFlags & 193) != 0) {
            FabBindingAdapters.bindFlashActive(deleteButton, flashOn);
        }
        if ((dirtyFlags & 198) != 0) {
            FloatingActionButton floatingActionButton2 = deleteButton;
            Intrinsics.checkNotNullParameter(floatingActionButton2, "<this>");
            // 4 is View.INVISIBLE and 0 is View.VISIBLE. The button shows only when the sheet is
            // Expanded or Selected and the flashlight state is not Ready; for example, Expanded
            // with a null flashlight state shows it.
            floatingActionButton2.setVisibility(!((bottomSheetState instanceof RentalActionViewModel.BottomSheetState.Expanded) || (bottomSheetState instanceof RentalActionViewModel.BottomSheetState.Selected)) || (flashLightUiState instanceof FlashLightViewModel.FlashLightUiState.Ready) ? 4 : 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending exactly when any dirty bit is set.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 alone is enough, because it is in every mask, so the next pass
            // rebinds all views.
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        boolean z = true;
        switch (i) {
            case 0:
                // i is the registration id (0 to 5) and i2 the changed property id. Only property
                // id 0, a whole-value change, marks the matching bit, e.g. id 3 sets 0x8, and
                // returning true asks the library to schedule a rebind.
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return z;
            case 1:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return z;
            case 2:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return z;
            case 3:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return z;
            case 4:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return z;
            case 5:
                if (i2 != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return z;
            default:
                return false;
        }
    }

}
