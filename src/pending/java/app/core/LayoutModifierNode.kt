/*
 * Layout wrapper that collects alignment keys along its wrapped chain and adds itself to the
 * layout node's positioned callbacks on attach.
 */
package app.core

class LayoutModifierNode(
  wrapped: LayoutWrapper,
  modifier: PositionedModifier
) : DelegatingWrapper<PositionedModifier>(wrapped, modifier) {

  override fun getNodes(): Set<AlignmentKey> {
    return buildSet {
      var current: LayoutWrapper? = wrapped
      while (current != null) {
        addAll(current.getNodes())
        // The walk includes the inner wrapper and then stops; a null nextWrapper ends it earlier.
        if (current == layoutNode.innerWrapper) break
        current = current.nextWrapper()
      }
    }
  }

  override fun attach() {
    super.attach()
    // On the first attach this creates a 16-slot callback list and stores it on the node, so later
    // attaches append to the same list.
    layoutNode
      .run { positionedCallbacks ?: CallbackList(arrayOfNulls<LayoutModifierNode>(16), 0).also { positionedCallbacks = it } }
      .add(this)
  }
}
