/*
 * Holds one shared, lazily created state whose initial value is null.
 */
package app.core

object DefaultSets {

    val defaultSet = lazyStateOf<Set<ItemsProvider>?> { null }

}
