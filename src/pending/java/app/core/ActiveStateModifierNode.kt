/*
 * A node wrapper that behaves as one of two kinds, fixed by which private constructor ran and
 * recorded in variant. For a parent data element it transforms the wrapped node's parent data. For
 * a focus event element it reports a starting focus state once on initialization and forwards each
 * later focus change to the element.
 */
package app.core

/**
 * Wrapper node for either a parent data element (variant 1) or a focus event element (variant 0).
 */
private class ActiveStateModifierNode : DelegatingNodeWrapper {
    val variant: Int

    private constructor(wrapped: NodeWrapper, modifier: ParentDataElement) : super(wrapped, modifier) {
        variant = 1
    }

    private constructor(wrapped: NodeWrapper, modifier: FocusEventElement) : super(wrapped, modifier) {
        variant = 0
    }

    override val parentData: Any?
        get() = when (variant) {
            1 -> (modifier as ParentDataElement).modifyParentData(layoutNode.density, wrapped.parentData)
            else -> super.parentData
        }

    override fun onInitialize() {
        when (variant) {
            0 -> {
                super.onInitialize()
                // Searches below this wrapper first and then the layout node's children, so the
                // element learns the focus state that already exists at start.
                val focusWrapper = wrapped.findNextFocusWrapper(false)
                    ?: searchChildrenForFocusNode(layoutNode, excludeDeactivated = false)
                val focusEventElement = modifier as FocusEventElement
                val focusState = (focusWrapper?.modifier as FocusNodeElement?)?.focusState
                // If no focus node is found, the element still gets one event, carrying Inactive.
                focusEventElement.onFocusEvent(focusState ?: FocusStateValue.Inactive)
            }
            else -> super.onInitialize()
        }
    }

    override fun propagateFocusEvent(focusState: FocusState) {
        when (variant) {
            0 -> {
                (modifier as FocusEventElement).onFocusEvent(focusState)
                // The element receives every event; passing it further along happens only when
                // this modifier local reads true.
                if (readModifierLocal(focusEventPropagationLocal)) {
                    super.propagateFocusEvent(focusState)
                }
            }
            else -> super.propagateFocusEvent(focusState)
        }
    }
}
