package com.we.weshare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.we.weshare.R;

import app.core.FragmentHostBinding;
import app.core.RentalActionViewModel;

/**
 * Binds a RentalActionViewModel to fragment_rental_container: slot 0 is stateStore, whose state
 * shows the selected vehicle's range with its battery icon and the progress while loading; slot 1
 * the flashlight model's flashAvailable, which enables the flashlight button. As the first commit's
 * binding of this layout (app/core/RentalBottomSheetBinding.java) does, the help button sends
 * NavigateToProfile, the flashlight button flashes the journey vehicle's lights and the cancel
 * button puts the sheet in its Loading state (whose modal is the cancel-reservation sheet); as it
 * does, the state shows the buttons.
 */
public class FragmentRentalContainerBindingImpl extends FragmentHostBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.bottom_sheet_divider, 1);
        sViewsWithIds.put(R.id.bottom_sheet_vehicle_image, 2);
        sViewsWithIds.put(R.id.bottom_sheet_help_button, 3);
        sViewsWithIds.put(R.id.bottom_sheet_flashlight_button, 4);
        sViewsWithIds.put(R.id.bottom_sheet_cancel_button, 5);
        sViewsWithIds.put(R.id.bottom_sheet_battery_level_text_view, 6);
        sViewsWithIds.put(R.id.bottom_sheet_frame, 7);
        sViewsWithIds.put(R.id.bottom_sheet_progress, 8);
        sViewsWithIds.put(R.id.bottom_sheet_bottom_layout, 9);
        sViewsWithIds.put(R.id.bottom_sheet_constraint_layout, 10);
        sViewsWithIds.put(R.id.background_view, 11);
        sViewsWithIds.put(R.id.bottom_sheet_content_container, 12);
        sViewsWithIds.put(R.id.rental_detail_fragment, 13);
        sViewsWithIds.put(R.id.rental_action_fragment, 14);
        sViewsWithIds.put(R.id.image_no_internet, 15);
    }

    public FragmentRentalContainerBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private FragmentRentalContainerBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 2, (View) bindings[11], (TextView) bindings[6], (FloatingActionButton) bindings[3],
            (FloatingActionButton) bindings[5], (ImageView) bindings[2], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[12],
            (FloatingActionButton) bindings[4], (View) bindings[1], (ProgressBar) bindings[8], (ImageView) bindings[15],
            (FrameLayout) bindings[7], (ConstraintLayout) bindings[9], (FragmentContainerView) bindings[14], (FragmentContainerView) bindings[13]);
        view.setTag(null);
        view.setTag(R.id.dataBinding, this);
        addButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.getEffectStore().post(RentalActionViewModel.BottomSheetEffect.NavigateToProfile.INSTANCE);
        });
        deleteButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.getFlashLightUiModel().activateFlashLight();
        });
        editButton.setOnClickListener(v -> {
            if (mViewModel != null) mViewModel.getStateStore().setValue(RentalActionViewModel.BottomSheetState.Loading.INSTANCE);
        });
        invalidateAll();
    }

    @Override
    public void setViewModel(RentalActionViewModel viewModel) {
        mViewModel = viewModel;
        rebindVariable(0x4L, 0);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        takeDirtyFlags();
        LiveData<RentalActionViewModel.BottomSheetState> states = mViewModel != null ? mViewModel.getStateStore() : null;
        updateLiveDataRegistration(0, states);
        RentalActionViewModel.BottomSheetState state = states != null ? states.getValue() : null;
        if (state instanceof RentalActionViewModel.BottomSheetState.VehicleSelected) {
            RentalActionViewModel.BottomSheetState.VehicleSelected selected = (RentalActionViewModel.BottomSheetState.VehicleSelected) state;
            title.setVisibility(View.VISIBLE);
            title.setText(title.getContext().getString(R.string.vehicle_details_autonomy_range, selected.getBatteryRange()));
            title.setCompoundDrawablesWithIntrinsicBounds(selected.getBatteryIconRes(), 0, 0, 0);
        } else {
            title.setVisibility(View.GONE);
        }
        progressBar.setVisibility(state == RentalActionViewModel.BottomSheetState.Loading.INSTANCE ? View.VISIBLE : View.GONE);
        // The first commit's binding sets the help and cancel buttons from the state alone
        // (bindActionButton, in no file): they show with the booked car (Selected), not in a trip.
        int actionButtons = state == RentalActionViewModel.BottomSheetState.Selected.INSTANCE ? View.VISIBLE : View.INVISIBLE;
        addButton.setVisibility(actionButtons);
        editButton.setVisibility(actionButtons);
        // The flashlight shows with the journey's car, booked (Selected) or in a trip (Expanded).
        deleteButton.setVisibility(state == RentalActionViewModel.BottomSheetState.Selected.INSTANCE
            || state == RentalActionViewModel.BottomSheetState.Expanded.INSTANCE ? View.VISIBLE : View.INVISIBLE);
        LiveData<Boolean> flashAvailable = mViewModel != null ? mViewModel.getFlashLightUiModel().getFlashAvailable() : null;
        updateLiveDataRegistration(1, flashAvailable);
        deleteButton.setEnabled(flashAvailable != null && Boolean.TRUE.equals(flashAvailable.getValue()));
    }

    @Override
    public void invalidateAll() {
        invalidateAll(0x8L);
    }
}
