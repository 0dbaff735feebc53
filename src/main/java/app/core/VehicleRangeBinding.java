/*
 * Binds a VehicleViewModel to a vehicle card showing an image, distance, model, plate, range and
 * plugin error text; a click on the card sends the selected vehicle as an event. State lives in
 * dirtyFlags: bit 1 means the view model changed, and bit 2 means a full refresh that also
 * attaches the click listener. setVariable, onFieldChange and invalidateAll set bits and request a
 * rebind. executeBindings takes and clears the bits under the same lock and updates only what they
 * cover.
 */
package app.core;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import kotlin.jvm.internal.Intrinsics;

import com.we.weshare.R;

public class VehicleRangeBinding extends DataBindingBase2 implements BindingClickListener.Listener {

    /**
     * Views that have an id but no binding expression; range_label is mapped to slot 7 of the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public final CardView mboundView0;
    public final View.OnClickListener mCallback7;
    public long dirtyFlags;

    public VehicleRangeBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects the 8 views of the layout into an array indexed by binding slot,
        // with the root card in slot 0.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private VehicleRangeBinding(DataBindingComponent bindingComponent, View view, Object[] objArr)
    {
        super(bindingComponent, view, 1, (ImageView)objArr[3], (TextView)objArr[4], (TextView)objArr[1], (TextView)objArr[2], (TextView)objArr[7], (TextView)objArr[5], (TextView)objArr[6]);
        dirtyFlags = -1L;
        vehicleImage.setTag(null);
        distanceText.setTag(null);
        mboundView0 = (CardView)objArr[0];
        mboundView0.setTag(null);
        modelText.setTag(null);
        plateText.setTag(null);
        rangeText.setTag(null);
        pluginErrorText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Clicks on the card arrive at onBindingClick with source id 1.
        mCallback7 = new BindingClickListener(this, 1);
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Variable id 3 is the only one accepted; any other id returns false and changes nothing.
        if (3 == variableId)
        {
            VehicleViewModel vehicleviewmodel = (VehicleViewModel)variable;
            // Registers the model under local field 0, so its later property changes reach
            // onFieldChange with localFieldId 0.
            updateRegistration(0, vehicleviewmodel);
            viewModel = vehicleviewmodel;
            synchronized (this){
                dirtyFlags = dirtyFlags | 1L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void onBindingClick(int sourceId, View view)
    {
        VehicleViewModel vehicleviewmodel = viewModel;
        boolean flag;
        // A click before a view model is set does nothing.
        if (vehicleviewmodel != null)
            flag = true;
        else
            flag = false;
        if (flag)
            vehicleviewmodel.getEvents().send(new VehicleSelection.SelectedVehicle((vehicleviewmodel.getDetails()).getVehicle()));
    }

    @Override
    public void executeBindings()
    {
        long flags;
        synchronized (this){
            // The flags are read and cleared together under the lock, so a change marked while
            // binding runs stays pending for the next pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        VehicleViewModel vehicleviewmodel1 = viewModel;
        int fallbackResId = 0;
        // Either bit triggers a content refresh: after setVariable the flags are 1, after
        // invalidateAll they are 2, and both 1 & 3 and 2 & 3 are non-zero.
        long modelBits = flags & 3L;
        ErrorTypePluginError pluginError;
        boolean hasError;
        String range;
        String distance;
        String modelName;
        String plate;
        String imageUrl;
        if (modelBits != 0L)
        {
            VehicleDetails vehicledetails;
            if (vehicleviewmodel1 != null)
            {
                pluginError = vehicleviewmodel1.getError();
                vehicledetails = vehicleviewmodel1.getDetails();
                hasError = vehicleviewmodel1.getError() != null;
                Context ctx = getRoot().getContext();
                Intrinsics.checkNotNullExpressionValue(ctx, "context");
                // Prefixes the formatted autonomy range with a tilde, so a resource result of 250
                // km becomes ~250 km. Missing details leave the range text null.
                range = vehicledetails != null ? "~" + (
                        ctx.getString(R.string.vehicle_details_autonomy_range,
                                Integer.valueOf(vehicledetails.getAutonomyRange()))) : null;
            } else
            {
                hasError = false;
                range = null;
                pluginError = null;
                vehicledetails = null;
            }
            if (vehicledetails != null)
            {
                // fallbackResId stays 0 when details are null and is passed to loadImage as the fallback.
                fallbackResId = vehicledetails.getFallbackResId();
                distance = vehicledetails.getDistance();
                modelName = vehicledetails.getModelName();
                plate = vehicledetails.getPlate();
                imageUrl = vehicledetails.getImageUrl();
            } else
            {
                imageUrl = null;
                distance = null;
                modelName = null;
                plate = null;
            }
        } else
        {
            hasError = false;
            range = null;
            pluginError = null;
            imageUrl = null;
            distance = null;
            modelName = null;
            plate = null;
        }
        if (modelBits != 0L)
        {
            CoroutineBuilders.loadImage(vehicleImage, imageUrl, fallbackResId, null);
            TextViewBindingAdapter.setText(distanceText, distance);
            TextViewBindingAdapter.setText(modelText, modelName);
            TextViewBindingAdapter.setText(plateText, plate);
            TextViewBindingAdapter.setText(rangeText, range);
            TextViewBindingAdapter.setText(pluginErrorText, pluginError != null ? pluginError.getText() : null);
            // The error text is shown only while the model reports an error; otherwise it is
            // removed from the layout.
            pluginErrorText.setVisibility(hasError ? View.VISIBLE : View.GONE);
        }
        // Only a full refresh sets the listener, so model updates with flags 1 leave the existing
        // listener in place.
        if ((flags & 2L) != 0L)
            mboundView0.setOnClickListener(mCallback7);
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this){
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Overwrites the flags rather than ORing them, so any pending bit 1 is dropped; bit 2
            // still makes executeBindings refresh all content.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        boolean ret = false;
        switch (localFieldId)
        {
        case 0:
            VehicleViewModel vehicleviewmodel = (VehicleViewModel)object;
            // Only field id 0 marks the model dirty; any other field id returns false without a
            // rebind.
            if (fieldId == 0)
                synchronized (this)
                {
                    dirtyFlags = dirtyFlags | 1L;
                    ret = true;
                }
            return ret;

        default:
            return false;
        }
    }

    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.range_label, 7);
    }
}
