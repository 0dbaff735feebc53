/*
 * Defines one shared spring spec with stiffness 400 for PackedIntPair values.
 */
package app.core

internal object AnimationSpecs {
    val DefaultSpring = spring<PackedIntPair>(
        stiffness = 400f,
        visibilityThreshold = PackedIntPair(
            packedValue = PackedIntPair.DefaultTokens.getDefaultDuration()))
}
