package app.core

import androidx.compose.runtime.Composer

class CloseAppBarContent(
    val menuDelegate: AppMenuDelegate
) : Function3<androidx.compose.foundation.layout.RowScope, Composer, Int, Unit> {
    override fun invoke(p1: androidx.compose.foundation.layout.RowScope, p2: Composer, p3: Int) {
        // skip only when nothing changed and the composer allows skipping
        if (p3 and 81 xor 16 != 0 || !p2.skipping) {
            MenuButton(menuDelegate, false, p2, 8, 2)
        } else {
            p2.skipToGroupEnd()
        }
    }
}
