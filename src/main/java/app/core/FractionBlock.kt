/*
 * Writes its fraction under the key "fraction" into the inspector properties it is invoked with.
 */
package app.core

import androidx.compose.ui.platform.InspectorInfo

internal class FractionBlock(
    val fraction: Float
) : (InspectorInfo) -> Unit {
    override fun invoke(scope: InspectorInfo) {
        scope.properties.set("fraction", fraction)
    }
}
