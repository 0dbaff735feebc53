/*
 * Builds one FloatSpringSpec for each vector component when the object is created. All specs share
 * the same damping ratio and stiffness, and each uses its own component as the visibility
 * threshold.
 */
package app.core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.Animations
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.FloatSpringSpec

/**
 * Creates one spring spec for each component of the vector.
 */
class FloatItemList(buffer: AnimationVector, dampingRatio: Float, stiffness: Float) : Animations {
    /**
     * For a three-component buffer this creates three specs with thresholds buffer[0], buffer[1]
     * and buffer[2], read once at construction.
     */
    val items: List<FloatSpringSpec> = (0 until buffer.size).map {
        FloatSpringSpec(dampingRatio, stiffness, buffer[it])
    }

    override fun get(index: Int): FloatAnimationSpec {
        return items[index]
    }
}
