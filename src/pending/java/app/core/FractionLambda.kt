package app.core

import kotlin.jvm.internal.Lambda

/**
 * Writes its fraction into the scope's parameters under the key "fraction".
 */
public class FractionLambda(public val fraction: Float) : Lambda<Unit>(1), Function1<ComposeScope, Unit> {
    override fun invoke(scope: ComposeScope) {
        scope.parameters["fraction"] = fraction
    }
}
