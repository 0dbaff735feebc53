/*
 * Gives WeShareMapFragment typed access to its layout's root and to the container that hosts the
 * map fragment; binding the map view model is left to the subclass.
 */
package app.core;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.we.weshare.rental.map.WeShareMapViewModel;

/**
 * Binding of fragment_vehicle_map (WeShareMapFragment): its root and the map's container.
 * RentalMapBinding is its implementation.
 */
public abstract class FragmentVehicleMapBinding extends ViewDataBinding {

    public final ConstraintLayout saveGps;
    public final FragmentContainerView map;

    /**
     * Both views are handed in by the subclass and stored as given, with no null checks.
     */
    protected FragmentVehicleMapBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout saveGps, FragmentContainerView map) {
        super(bindingComponent, root, localFieldCount);
        this.saveGps = saveGps;
        this.map = map;
    }

    /**
     * The base class has no implementation; the concrete binding keeps and applies the model.
     */
    public abstract void setViewModel(WeShareMapViewModel viewModel);
}
