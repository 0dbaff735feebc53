/*
 * Caches measured placeables by item index. On the first request for an index, it fetches the
 * item, builds its content, composes it and measures each composed item.
 */
package app.core

import java.util.HashMap

class ItemPlaceablesCache internal constructor(
    val itemsProvider: ItemsSource,
    internal val itemContentFactory: ItemSlotCache,
    val composition: ItemListProvider
) {
    val itemsCache = HashMap<Int, Array<PlaceableWithKey>>()

    /**
     * timeZone is only used on a cache miss. Later calls for the same index return the stored
     * array whatever value is passed.
     */
    fun getItemsForIndex(index: Int, timeZone: Long): Array<PlaceableWithKey> =
        itemsCache.getOrPut(index,
            defaultValue = {
                val itemData = itemsProvider.getItem(index)
                val itemContent = itemContentFactory.getContent(index, itemData)
                val compositionItems = composition.composeItems(itemData, itemContent)
                Array(compositionItems.size){ idx ->
                    PlaceableWithKey(compositionItems[idx].measure(timeZone), compositionItems[idx].key())
                }
            })
}
