/*
 * Puts a composable's content into a host: ComposeContentSetter is a no-argument action that runs
 * updateHostContent, which wraps the holder's content in a composable lambda and sets it into the
 * holder's composition.
 */
package app.core

import android.view.ViewGroup

private inline fun updateHostContent(
    host: ComposeHost,
    holder: ComposeHost.Holder,
    container: ContainerView
) {
    val hostContext = host.ensureContainer()
    hostContext.updatingContent = true
    val parentContext = holder.content
    var composition: CompositionContext? = holder.composition
    // With no parent reference set, error throws IllegalStateException before any composition is
    // touched.
    val parentComposition = host.compositionReference
        ?: error("parent composition reference not set")

    val content = composableLambda(-985539783, true, ComposableLambda2(parentContext))

    // A composition bound to the container and parented to the host reference is created only when
    // the holder has none or its old one is disposed; otherwise the existing one is reused.
    if (composition == null || composition.isDisposed) {
        val defaultLayoutParams: ViewGroup.LayoutParams = androidx.compose.ui.platform.e.a
        composition = createComposition(WrappedView(container), parentComposition)
    }

    composition.setContent(content)
    holder.composition = composition
    hostContext.updatingContent = false
}


internal class ComposeContentSetter(
    private val host: ComposeHost,
    private val holder: ComposeHost.Holder,
    private val container: ContainerView
) : LambdaBase(0), NoArgAction<Unit> {
    override fun invoke() {
        updateHostContent(
            host,
            holder,
            container
        )
    }
}
