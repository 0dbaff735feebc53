package app.core

class ItemDiffCallback2 : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
    /**
     * areContentsTheSame compares whole Category values, while areItemsTheSame compares only their ids.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Category).equals(newItem as Category)

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        (oldItem as Category).id == (newItem as Category).id
}
