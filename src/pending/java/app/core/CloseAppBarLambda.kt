package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

internal class CloseAppBarLambda(private val content: LicenseMenuViewModel) :
    Function3<RowScope, Composer, Int, Unit> {

    override operator fun invoke(
        textTag: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Skip when the change flags allow it and the composer is skipping
        if ((changed and 0x51 xor 0x10) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Always passes false, 8 and 2; neither textTag nor changed is forwarded.
            CloseAppBar(content, false, composer, 8, 2)
        }
    }
}
