package app.core

import java.util.Collections
import java.util.WeakHashMap

/**
 * Entries disappear once collected, so size and iteration can shrink without explicit removal.
 */
class ListenerRegistry2 : ElementSetProvider {
    /**
     * Backed by a WeakHashMap, so the set does not keep its items alive.
     */
    override val items: MutableSet<ItemsProvider> = Collections.newSetFromMap(WeakHashMap())
}
