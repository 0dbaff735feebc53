package app.core

/**
 * Pairs a modifier with its coordinates and an optional payload.
 */
class ModifierNode(
    val modifier: Modifier,
    val coordinates: Coordinates,
    val payload: Any?
)
