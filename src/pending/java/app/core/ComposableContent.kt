package app.core

/**
 * Runs the child operations against an editor opened on [root], then moves the content of [root]
 * into the given slots at the index of [owner].
 */
internal class ComposableContent(
    private val root: SlotStorage,
    private val owner: GroupAnchor,
    private val children: List<NodeEditor<*>.(SlotEditor, ListenerRegistry) -> Unit>
) : (NodeEditor<*>, SlotEditor, ListenerRegistry) -> Unit {
    /**
     * Children write through a separate editor on root, and the content is moved into slots only
     * after that editor is closed.
     */
    override fun invoke(applier: NodeEditor<*>, slots: SlotEditor, rememberManager: ListenerRegistry) {
        val writer = root.openEditor()
        try {
            for (i in children.indices) {
                children[i].invoke(applier, writer, rememberManager)
            }
        } finally {
            writer.close()
        }
        slots.beginInsert()
        // The owner index is looked up in root after the children ran, so changes they made are
        // taken into account.
        slots.moveFrom(root, owner.indexIn(root))
        slots.endInsert()
    }
}
