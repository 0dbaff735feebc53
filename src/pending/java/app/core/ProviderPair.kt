/*
 * SelectableItem carrying two providers, one for NodeCoordinates and one for TextLayoutInfo.
 */
package app.core

internal class ProviderPair(
    id: Long,
    val primaryProvider: () -> NodeCoordinates,
    val secondaryProvider: () -> TextLayoutInfo,
) : SelectableItem
