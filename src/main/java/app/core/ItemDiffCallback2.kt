package app.core

class ItemDiffCallback2 : androidx.recyclerview.widget.DiffUtil.ItemCallback<Any>() {
    /**
     * areContentsTheSame compares whole Category values, while areItemsTheSame compares only their ids.
     */
    override fun areContentsTheSame(p1: Any, p2: Any): Boolean =
        (p1 as Category).equals(p2 as Category)

    override fun areItemsTheSame(p1: Any, p2: Any): Boolean =
        (p1 as Category).id == (p2 as Category).id
}
