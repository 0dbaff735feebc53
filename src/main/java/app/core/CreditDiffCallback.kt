package app.core

import androidx.recyclerview.widget.DiffUtil

/** Credits are the same row when their ids match, and unchanged when all their fields match. */
class CreditDiffCallback : DiffUtil.ItemCallback<Credit>() {
    override fun areItemsTheSame(oldItem: Credit, newItem: Credit) = oldItem.itemId == newItem.itemId

    override fun areContentsTheSame(oldItem: Credit, newItem: Credit) = oldItem == newItem
}
