/*
 * Caches one composable content lambda per item key, so a keyed item keeps its slot while its
 * position moves. getContent reuses an entry only when the entry's stored index matches the
 * requested index; otherwise it replaces the entry under that key. On each composition an entry
 * re-reads the items provider and follows its key to the key's current index. It composes the item
 * through the host only if that index is in range and still holds the key, and it always registers
 * a disposable effect keyed on the key.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf

internal class ItemSlotCache(
    private val host: SaveableStateHost,
    private val itemsProvider: NoArgAction<ItemsSource>
) {
    private val entries = mutableMapOf<Any, Entry>()
    var scrollState: ScreenDensity = DensityImpl(0f, 0f)
    var viewportSize = constraintsOf()

    fun getContent(item: Int, key: Any): @Composable () -> Unit {
        var it = entries[key]
        return when {
            // An entry stored under this key but at another index is replaced, so the caller gets
            // a new lambda and loses the old one's remembered index.
            it != null && it.index.value == item -> it.content
            else -> Entry(item, key).also { newEntry -> entries[key] = newEntry }.content
        }
    }

    inner class Entry(itemIndex: Int, val key: Any) {
        val index = mutableStateOf(itemIndex)

        val content: @Composable () -> Unit = {
            //re-read the itemProvider state
            val itemsProvider = itemsProvider.invoke()

            // current position of this key, if the provider still knows it
            val latestIndex = itemsProvider.itemMap[key]

            if (latestIndex != null) {
                // Writing the new position into the state keeps a later getContent call with that
                // index matching this entry.
                index.value = latestIndex
            }

            val index = latestIndex ?: index.value

            // only compose the item when the index is in range and still holds this key
            if (index < itemsProvider.count) {
                val item = itemsProvider.getItem(index)
                if (item == key) {
                    val itemContent = itemsProvider.getActionForItem(index)
                    host.provideState(item, itemContent)
                }
            }

            Effects.disposableEffect(key, EntryEffect(this@ItemSlotCache, this@Entry))
        }
    }
}
