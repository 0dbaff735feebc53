/*
 * The row-scoped counterpart of EmptyContent. It ignores its RowScope receiver and emits nothing,
 * at most skipping to the end of the current group.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

import kotlin.jvm.internal.Lambda

object EmptyScopedContent : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // nothing changed: skip this group
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
