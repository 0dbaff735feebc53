package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.R

/**
 * The rows of the vehicle list (vehicle_list_item, bound to a [VehicleViewModel] each); a click on
 * a row sends its vehicle to [listener].
 */
class VehicleAdapter(
    activity: AppCompatActivity,
    listener: Observer<VehicleSelection>,
) : ListAdapter<Any, VehicleAdapter.ViewHolder>(VehicleDetailsDiffCallback()) {

    private val events = LiveEvent<VehicleSelection>().apply { observe(activity, listener) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.vehicle_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 3 is the binding variable id of the row's view model
        holder.binding.setVariable(3, VehicleViewModel(getItem(position) as VehicleDetails, events))
        holder.binding.executePendingBindings()
    }

    class ViewHolder(val binding: VehicleRangeBinding) : RecyclerView.ViewHolder(binding.root)
}

/** A vehicle chosen in the list goes to [onSelected]. */
class VehicleAdapterListener(private val onSelected: (VehicleInfo) -> Unit) : Observer<VehicleSelection> {
    override fun onChanged(value: VehicleSelection) {
        if (value is VehicleSelection.SelectedVehicle) onSelected(value.vehicle)
    }
}
