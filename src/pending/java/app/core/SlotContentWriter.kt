/*
 * Moves the group at the anchor's index out of the held slot table into the writer, between
 * beginInsert and endInsert.
 */
package app.core

class SlotContentWriter(private val modifier: SlotTable, private val alignment: Anchor) :
    (Applier<*>, SlotWriter, RememberManager) -> Unit {
    override fun invoke(editor: Applier<*>, slots: SlotWriter, registry: RememberManager) {
        slots.beginInsert()
        slots.moveFrom(modifier, alignment.toIndexFor(modifier))
        slots.endInsert()
    }
}
