package app.core

class ListenerRegistration(val registry: ItemSlotCache, val entry: ItemSlotCache.Entry): Disposable3 {
   override fun dispose() {
       // Removes by the entry's key, so whatever entry currently holds that key is removed.
       registry.entries.remove(entry.key)
   }
}
