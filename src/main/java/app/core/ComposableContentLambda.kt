package app.core

import androidx.compose.runtime.Composer

internal class ComposableContentLambda<T>(
    private val contentLambda: (T, Composer, Int) -> Unit,
    private val contentContext: T
) : (Composer, Int) -> Unit {
    /**
     * Infix calls bind left to right: (changed and 11) xor 2 is zero only when changed and 11
     * equals 2.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when nothing changed and the composer allows skipping.
        if ((changed and 11 xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            contentLambda(contentContext, composer, 0)
        }
    }
}
