/*
 * Maps a ThemeMode to a PackedIntPair, and each of the three modes yields PackedIntPair.Zero.
 */
package app.core

class ThemeColorMapper(
    val stateHolder: ThemeStateHolder,
    packedValue: Long,
) : Function1<ThemeMode, PackedIntPair> {
    override fun invoke(interactions: ThemeMode): PackedIntPair {
        val dynamicColors = stateHolder.primaryState.getValue()
        val defaultValue = PackedIntPair.Zero
        val useDynamicColors = stateHolder.secondaryState.getValue()

        // With no else branch, this when compiles only while its three branches cover every
        // ThemeMode.
        return when (interactions) {
            ThemeMode.LIGHT -> defaultValue
            ThemeMode.DARK -> defaultValue
            ThemeMode.SYSTEM -> defaultValue
        }
    }
}
