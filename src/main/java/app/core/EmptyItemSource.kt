/*
 * Supplies an ItemsSource that reports zero items and holds nothing to look up.
 */
package app.core

import androidx.compose.runtime.Composer

internal object EmptyItemSource : ItemsSource {
    override fun getCount(): Int = 0
    /**
     * error throws IllegalStateException, so callers must check getCount before asking for any
     * item.
     */
    override fun getItem(index: Int): Any = error("No items")
    override fun getActionForItem(index: Int): (Composer, Int) -> Unit = error("No items")
    override fun getItemMap(): Map<Any, Int> = error("No items")
}
