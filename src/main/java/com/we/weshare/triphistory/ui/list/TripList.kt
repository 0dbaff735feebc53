/*
 * A RecyclerView that sets itself up as a vertical list of appointments, separated by inset
 * divider lines, and passes each non-null list given to setItems to a TripListAdapter.
 */
package com.we.weshare.triphistory.ui.list

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Appointment
import app.TripListAdapter
import com.we.weshare.R

class TripList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /**
     * The value is read in init, so the adapter is created during construction, and setItems
     * reuses that same instance.
     */
    private val tripListAdapterLazy = lazy { TripListAdapter() }

    init {
        layoutManager = LinearLayoutManager(context, VERTICAL, false)
        adapter = tripListAdapterLazy.value
        val decoration = DividerItemDecoration(context, RecyclerView.VERTICAL).apply {
            val drawable = ContextCompat.getDrawable(context, R.drawable.bg_trip_list_separator)
            // If the separator drawable cannot be loaded, the decoration keeps its default
            // divider.
            if (drawable != null) {
                val inset = resources.getDimensionPixelSize(R.dimen.dimen_36)
                // The inset is dimen_36 on the left and right and zero at the top and bottom, so
                // each line is indented at both ends.
                setDrawable(InsetDrawable(drawable, inset, 0, inset, 0))
            }
        }

        addItemDecoration(decoration)
    }

    /**
     * A null list is ignored and the current rows stay. A non-null list, even an empty one, is
     * handed to submitList.
     */
    fun setItems(newItems: List<Appointment>?) {
        if (newItems != null) {
            tripListAdapterLazy.value.submitList(newItems)
        }
    }

}
