package app.core

import androidx.recyclerview.widget.DiffUtil

/** The country list's diff: rows are the same when they hold the same country, dial code and flag. */
class CountryDiffCallback : DiffUtil.ItemCallback<CountryListItem>() {
    override fun areItemsTheSame(oldItem: CountryListItem, newItem: CountryListItem) = oldItem == newItem

    override fun areContentsTheSame(oldItem: CountryListItem, newItem: CountryListItem) = oldItem == newItem
}
