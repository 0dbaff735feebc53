package app.core

/**
 * Sets the sheet's semantics actions depending on its current position.
 */
internal class BottomSheetSemantics(
    private val sheetState: ModalSheetState,
    private val scope: TaskScope
) : (SemanticsReceiver) -> Unit {


    override fun invoke(semantics: SemanticsReceiver) {
        // A hidden sheet gets no actions at all, not even dismiss.
        if (sheetState.currentValue == SheetPosition.Hidden) return

        semantics.setDismissAction(action = DismissSheetAction(sheetState = sheetState, scope = scope))

        // Half-expanded offers expand; other positions offer collapse only when a half-expanded
        // anchor exists.
        if (sheetState.currentValue == SheetPosition.HalfExpanded) {
            val onExpand = ExpandSheetAction(sheetState, scope)

            semantics.put(
                SemanticActionKeys.expand,
                LabeledAction(label = null, action = onExpand)
            )
        } else if (sheetState.anchors.values.contains(SheetPosition.HalfExpanded)) {
            val onCollapse = CollapseSheetAction(sheetState, scope)
            semantics.put(
                SemanticActionKeys.collapse,
                LabeledAction(label = null, action = onCollapse)
            )
        }
    }
}
