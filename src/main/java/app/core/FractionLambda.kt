package app.core

import androidx.compose.ui.platform.InspectorInfo
import kotlin.jvm.internal.Lambda

/**
 * Writes its fraction into the inspector properties under the key "fraction".
 */
public class FractionLambda(public val fraction: Float) : Lambda<Unit>(1), Function1<InspectorInfo, Unit> {
    override fun invoke(scope: InspectorInfo) {
        scope.properties["fraction"] = fraction
    }
}
