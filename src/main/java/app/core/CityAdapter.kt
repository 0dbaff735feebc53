/*
 * Shows a flat list of country headers and city rows. The key provider and details lookup let a
 * SelectionTracker select cities by their City value through the adapter's cityAt. The observer
 * refreshes a changed row and passes the first selected city, or null once none is selected, to
 * the screen's view model. Replacing items redraws the whole list.
 */
package app.core

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.we.weshare.registration.city.CitySelectionActivity

/**
 * The city list of the city step: each country as a header, its cities below it; a city is
 * checked while the selection holds it.
 */
class CityAdapter : RecyclerView.Adapter<CityAdapter.Holder>() {
    var items: List<CityListItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var selection: SelectionTracker<City>? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount() = items.size

    /**
     * City rows use view type 1, a single-choice checked row, and country headers use 0, a plain
     * text row.
     */
    override fun getItemViewType(position: Int) = if (items[position] is CityListItem.CitySelection) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(
            if (viewType == 1) android.R.layout.simple_list_item_single_choice else android.R.layout.simple_list_item_1,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (val item = items[position]) {
            is CityListItem.CountrySelection -> (holder.itemView as TextView).apply {
                text = item.countryName
                // Bold is applied over the row's current typeface family.
                setTypeface(typeface, Typeface.BOLD)
            }
            is CityListItem.CitySelection -> (holder.itemView as CheckedTextView).apply {
                text = item.city.cityName
                // Without a tracker, a city shows unchecked.
                isChecked = selection?.isSelected(item.city) == true
            }
        }
    }

    /**
     * Headers and positions outside the list give null. For example, with a header, X and Y,
     * position 0 gives null and position 2 gives Y.
     */
    fun cityAt(position: Int) = (items.getOrNull(position) as? CityListItem.CitySelection)?.city
}

/** Cities are their own keys; country headers have none, so they can't be selected. */
class CityKeyProvider(private val list: RecyclerView) : ItemKeyProvider<City>(SCOPE_MAPPED) {
    private val adapter get() = list.adapter as CityAdapter

    override fun getKey(position: Int) = adapter.cityAt(position)

    /**
     * A city that is not in the list gives -1.
     */
    override fun getPosition(key: City) = adapter.items.indexOfFirst { it is CityListItem.CitySelection && it.city == key }
}

/** The city row under a touch. */
class CityDetailsLookup(private val list: RecyclerView) : ItemDetailsLookup<City>() {
    override fun getItemDetails(e: MotionEvent): ItemDetails<City>? {
        val view = list.findChildViewUnder(e.x, e.y) ?: return null
        // A touch between rows finds no view and gives no details. A row not yet bound gives
        // position -1, for which cityAt returns null.
        val position = list.getChildAdapterPosition(view)
        return object : ItemDetails<City>() {
            override fun getPosition() = position
            override fun getSelectionKey() = (list.adapter as CityAdapter).cityAt(position)
        }
    }
}

/** Hands the picked city to the view model and redraws the rows whose check changed. */
class CitySelectionObserver(
    private val tracker: SelectionTracker<City>,
    private val activity: CitySelectionActivity,
) : SelectionTracker.SelectionObserver<City>() {
    override fun onItemStateChanged(key: City, selected: Boolean) {
        val adapter = activity.binding.cityList.adapter as CityAdapter
        // The position comes from a fresh key provider on the same list, so it matches the
        // adapter's current items.
        adapter.notifyItemChanged(CityKeyProvider(activity.binding.cityList).getPosition(key))
    }

    override fun onSelectionChanged() {
        activity.viewModel.selectCity(tracker.selection.firstOrNull())
    }
}
