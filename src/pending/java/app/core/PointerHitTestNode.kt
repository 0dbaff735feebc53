/*
 * Pointer-input node that hit-tests through its layout node and registers itself on the modifier's
 * owner when attached. It is enabled exactly when the layout node's pointer input is enabled.
 */
package app.core

class PointerHitTestNode(layoutNode: LayoutNode, modifier: PointerInputModifier) :
    PointerInputNode<PointerInputModifier>(layoutNode, modifier) {
    override val isPointerInputEnabled: Boolean
        get() = layoutNode.isPointerInputEnabled

    override fun hitTest(
        pointerPosition: Long,
        hitTestResult: HitTestResult<HitTestResultEntry>,
        isTouchEvent: Boolean,
        isInLayer: Boolean
    ) {
        // The pointer position is converted into layoutNode's local coordinates before delegating,
        // and the value hitTestWrapped supplies is passed on as the last argument.
        hitTestWrapped(pointerPosition, hitTestResult, false, isTouchEvent, isInLayer, modifier.owner) {
            val localHitPosition = layoutNode.toLocalPosition(pointerPosition)
            layoutNode.hitTest(localHitPosition, hitTestResult, isTouchEvent, it)
        }
    }

    override fun attach() {
        super.attach()
        // This runs after super.attach(), so the owner receives the node only once base attachment
        // has finished.
        modifier.owner.hitTestNode = this
    }
}
