/*
 * A composable body that emits nothing. When called, at most it tells the composer to skip to the
 * end of its group.
 */
package app.core

import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

object EmptyContent : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed: skip this group
        if ((changed and 0xb xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

}
