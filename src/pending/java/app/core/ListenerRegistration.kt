/*
 * On dispose, removes the entry's key from the registry's entries, ending the registration tied to
 * that effect.
 */
package app.core

import androidx.compose.runtime.DisposableEffectResult

class ListenerRegistration(val registry: ItemSlotCache, val entry: ItemSlotCache.Entry): DisposableEffectResult {
   override fun dispose() {
       registry.entries.remove(entry.key)
   }
}
