package app.core

class ItemDiffCallback2 : androidx.recyclerview.widget.h.e<Any?>() {
    /**
     * a compares whole Category values, while b compares only their ids.
     */
    override fun a(p1: Any?, p2: Any?): Boolean =
        (p1 as Category).equals(p2 as Category)

    override fun b(p1: Any?, p2: Any?): Boolean =
        (p1 as Category).getId() == (p2 as Category).getId()
}
