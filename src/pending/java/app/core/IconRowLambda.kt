/*
 * Composable content lambda that either skips its group when the composer allows it or renders one
 * icon. The icon's argument is picked from iconArgs by iconIndex's value, which is read on each
 * invocation.
 */
package app.core

import kotlin.jvm.internal.Lambda

class IconRowLambda(
    private val iconName: String,
    private val iconTint: String,
    private val iconArgs: Array<Any>,
    private val iconIndex: ValueHolder<Int>
) : Lambda<Unit>(3), Function3<Padding, UiComposer, Int, Unit> {
    override fun invoke(padding: Padding, composer: UiComposer, intValue: Int) {
        // nothing changed and the composer may skip this group
        if (((intValue and 0x51) xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipGroup()
        } else {
            // Throws if iconIndex.value falls outside the bounds of iconArgs.
            ContentRenderer.render(iconName, iconTint, composer, iconArgs[iconIndex.value])
        }
    }
}
