package app.core

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.NoInspectorInfo

object RowWeightModifier : Scalable {

    /**
     * Gives the element a share of the row's main axis proportional to [weight], which must be positive.
     */
    override fun Modifier.applyWeight(weight: Float, fill: Boolean): Modifier {
        // Zero or negative weights throw IllegalArgumentException; a weight of 2 gets twice the
        // share of a weight of 1.
        require(weight > 0.0) { "invalid weight $weight; must be greater than zero" }
        return this.then(
            RowWeightElement(
                weight = weight,
                fill = fill,
                inspectorInfo = NoInspectorInfo
            )
        )
    }
}
