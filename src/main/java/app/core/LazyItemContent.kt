/*
 * Pairs a key lookup by index with composable content built per index.
 */
package app.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemContent(
    val keyProvider: (Int) -> Any,
    val contentProvider: LazyItemScope.(Int) -> @Composable () -> Unit
)
