package app.core

import androidx.recyclerview.widget.DiffUtil

/**
 * type 0 compares HelpConfigItem; any other value compares Appointment. Items of the other class
 * make the casts throw.
 */
class ItemDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            // Identity is by title (help tags) or id (trips) alone; other changes are left to areContentsTheSame.
            0 -> (oldItem as HelpConfigItem).title == (newItem as HelpConfigItem).title
            else -> (oldItem as Appointment).id == (newItem as Appointment).id
        }
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as HelpConfigItem) == (newItem as HelpConfigItem)
            else -> (oldItem as Appointment) == (newItem as Appointment)
        }
    }
}
