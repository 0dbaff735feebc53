/*
 * Builds two composable lambda instances at class load. lambda1 wraps EmptyScopedContent as a
 * row-scoped function and lambda2 wraps EmptyContent, and each is cast to its function type; both
 * fields stay reassignable.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Holds the shared composable lambda instances.
 */
internal object ComposableHolder {
    @JvmField
    var lambda1: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(
        -985533677, false, EmptyScopedContent
    ) as Function3<RowScope, Composer, Int, Unit>

    @JvmField
    var lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -985533459, false, EmptyContent
    ) as Function2<Composer, Int, Unit>
}
