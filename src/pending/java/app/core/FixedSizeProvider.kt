/*
 * Hands out one DampedSpringSpec, built once from the given damping ratio and stiffness, for every
 * index.
 */
package app.core

class FixedSizeProvider(dampingRatio: Float, stiffness: Float) : ItemProvider {
    private val size = DampedSpringSpec(
                        dampingRatio = dampingRatio,
                        stiffness = stiffness
                    )

    override fun get(index: Int): FloatMotionSpec = size
}
