package app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.Appointment
import app.core.BindingViewHolder
import app.core.ItemDiffCallback
import app.core.ModelBinding
import com.we.weshare.R

/**
 * The trip history's rows: each Appointment bound through a ModelBinding to personal_trip_item.
 */
@Suppress("UNCHECKED_CAST")
class TripListAdapter : ListAdapter<Appointment, TripListAdapter.TripViewHolder>(
    ItemDiffCallback(1) as DiffUtil.ItemCallback<Appointment>
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder =
        TripViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.personal_trip_item, parent, false)
        )

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class TripViewHolder(binding: PersonalTripItemBinding) :
        BindingViewHolder<Appointment, ModelBinding<Appointment>>(ModelBinding(), binding)
}
