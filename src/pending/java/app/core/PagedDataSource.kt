/*
 * Composable paging contract that returns observable values for the current page and the next,
 * optionally forced.
 */
package app.core

import androidx.compose.runtime.Composable

interface PagedDataSource {
    @Composable
    fun requestPage(force: Boolean): ObservableValue<ValueHolder2>
    @Composable
    fun requestNextPage(force: Boolean): ObservableValue<ValueHolder2>
}
