/*
 * Compose helpers that provide values to a content block and create state holders from a snapshot
 * policy or a default factory.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer

@OptIn(InternalComposeApi::class)
@Composable
fun ProvideValues(vararg values: StateValue<*>, content: @Composable () -> Unit) {
    // startProviders and endProviders must bracket content() in this order; they belong to the
    // internal composer API, hence the opt-in.
    currentComposer.startProviders(values)
    content()
    currentComposer.endProviders()
}

fun <T> createPolicyState(
    policy: SnapshotPolicy<T> = defaultEqualityPolicy(),
    defaultFactory: () -> T
): BaseStateHolder<T> {
    return DynamicStateHolder(policy, defaultFactory)
}

fun <T> lazyStateOf(defaultFactory: () -> T): BaseStateHolder<T> {
    return RememberedStateFactory(defaultFactory)
}
