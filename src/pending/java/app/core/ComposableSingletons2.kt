/*
 * Holds one lambda, nextLabel, built once through f00.z. It calls composer.y() when changed and 11
 * equals 2 and composer.s() returns true. Otherwise it passes "Next" to ww6.c.
 */
package app.core

import app.core.f00
import app.core.ht0
import app.core.ww6

internal object ComposableSingletons2 {
    @JvmField
    var nextLabel: Function2<ht0, Int, Unit> = f00.z(
        -985537615, false,
        { composer: ht0, changed: Int ->
            if ((changed and 11) == 2 && composer.s()) {
                composer.y()
            } else {
                ww6.c("Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer, 6, 0, 65534)
            }
        }) as Function2<ht0, Int, Unit>
}
