/*
 * A GroupNode that also carries a value and a modifier list, passing null for three of the
 * parent's constructor arguments.
 */
package app.core

class BoxedModifier(data: Any?, val value: Any?, box: PixelBounds,
                    sourceRoute: Collection<*>?, val modifierInfo: List<ModifierNode>,
                    destRoutes: Collection<GroupNode>?) : GroupNode(data, null, null, box, sourceRoute, destRoutes, null) {
}
