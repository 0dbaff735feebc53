/*
 * Shows Appointment rows in a RecyclerView. The row's layout resource id serves as the view type,
 * so business and personal trips inflate different layouts. ListAdapter diffs each submitted list
 * with an ItemDiffCallback, and each holder binds its item through a ModelBinding.
 */
package app

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.core.Appointment
import app.core.BindingViewHolder
import app.core.ItemDiffCallback
import app.core.ModelBinding
import com.we.weshare.R

/**
 * The trip history's rows: each Appointment bound through a ModelBinding to personal_trip_item, or
 * to business_trip_item for a business trip.
 */
@Suppress("UNCHECKED_CAST")
class TripListAdapter : ListAdapter<Appointment, TripListAdapter.TripViewHolder>(
    ItemDiffCallback(1) as DiffUtil.ItemCallback<Appointment>
) {

    /**
     * Returning the layout id itself lets onCreateViewHolder inflate viewType directly, with no
     * mapping table.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position) is Appointment.Business) R.layout.business_trip_item else R.layout.personal_trip_item

    /**
     * attachToParent is false because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder =
        TripViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        )

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Each holder gets its own ModelBinding, paired with the binding that was inflated for it.
     */
    class TripViewHolder(binding: ViewDataBinding) :
        BindingViewHolder<Appointment, ModelBinding<Appointment>>(ModelBinding(), binding)
}
