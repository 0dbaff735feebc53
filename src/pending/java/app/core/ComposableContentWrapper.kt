/*
 * Composable wrapper that provides its ContentScope as LocalContentScope to the wrapped content.
 */
package app.core

internal class ComposableContentWrapper(
    private val modifier: ContentScope,
    private val content: (UiComposer, Int) -> Unit,
    private val flags: Int,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // Infix and/xor run left to right, so this skips only when changed masked with 0xb equals
        // exactly 2 and the composer allows skipping.
        if ((changed and 0xb xor 2) == 0 && composer.isSkipping) {
            composer.skipGroup()
        } else {
            provideLocals(arrayOf(LocalContentScope.providing(modifier)), content, composer, flags shr 15 and 0x70 or 8)
        }
    }
}
