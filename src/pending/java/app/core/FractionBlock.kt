package app.core

internal class FractionBlock(
    val fraction: Float
) : (ComposeScope) -> Unit {
    /**
     * Each call overwrites the scope's "fraction" entry with this block's value.
     */
    override fun invoke(scope: ComposeScope) {
        scope.properties.set("fraction", fraction)
    }
}
