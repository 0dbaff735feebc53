/*
 * Composable lambda that shows only the placeholder when content is null. Otherwise it lays out
 * placeholder and content together, animated or static depending on the animated flag. Each branch
 * runs in its own replaceable group, so switching branches replaces that group's slots instead of
 * reusing them.
 */
package app.core

import androidx.compose.runtime.Composer

class ConditionalContent(
    val content: ((Composer, Int) -> Unit)?,
    val placeholder: (Composer, Int) -> Unit,
    private val changedFlags: Int,
    private val animated: Boolean,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        p1: Composer,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip this group.
        if (((changed and 0xb) xor 2) == 0 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        when (content) {
            null -> {
                p1.startReplaceableGroup(59708346)
                Util4.placeholderOnly(placeholder, p1, (changedFlags shr 21) and 0xe)
                p1.endReplaceableGroup()
            }

            else -> {
                if (animated) {
                    p1.startReplaceableGroup(59708411)
                    // The forwarded flags keep bits 4 to 6 of changedFlags and move bits 22 to 24
                    // down to bits 1 to 3.
                    Util4.animatedLayout(placeholder, content, p1, (changedFlags and 0x70) or ((changedFlags shr 21) and 0xe))
                    p1.endReplaceableGroup()
                } else {
                    p1.startReplaceableGroup(59708478)
                    Util4.staticLayout(placeholder, content, p1, (changedFlags and 0x70) or ((changedFlags shr 21) and 0xe))
                    p1.endReplaceableGroup()
                }
            }
        }
    }
}
