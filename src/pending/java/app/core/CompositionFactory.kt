/*
 * Pairs a parent context with a node editor to build ChildContextImpl instances.
 */
package app.core

object CompositionFactory {
    val LOCK = Any()

    fun createChildContext(
        editor: NodeEditor<*>,
        parent: ParentContext,
    ): ChildContext = ChildContextImpl(parent, editor)
}
