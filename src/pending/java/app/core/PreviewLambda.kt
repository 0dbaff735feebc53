/*
 * A composable lambda that renders one preview function. It skips recomposition when the composer
 * allows it. Otherwise it builds a PreviewRunner from its fields, optionally installs an animation
 * clock on the view adapter, and then runs the preview.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.ui.tooling.ComposeViewAdapter

class PreviewLambda(
    val frameTimeNanos: Long,
    val composeView: ComposeViewAdapter,
    val packageName: String,
    val functionName: String,
    val previewProviderClass: Class<out PagedCollection<*>>?,
    val getStateShadow: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        wrapperParameterPresent: Int,
    ) {
        // Nothing changed since the last composition: skip this group.
        if ((wrapperParameterPresent and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        val tokens = PreviewRunner(
            packageName,
            functionName,
            composer,
            previewProviderClass,
            getStateShadow,
            composeView,
        )

        // A negative frame time, such as -1, leaves the adapter's clock unchanged. The clock is
        // set before the runner is invoked, so the preview sees it.
        if (frameTimeNanos >= 0) {
            composeView.clock = AnimationTracker(ComposeClock(composeView))
        }

        tokens.invoke()
    }
}
