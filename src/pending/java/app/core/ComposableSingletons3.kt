/*
 * Holds four composable lambdas that are created once and reused across compositions. Three have
 * empty bodies and only decide whether to skip, while itemContent renders HostComponents.host for
 * a HostState.
 */
package app.core

import androidx.compose.runtime.Composer

@Suppress("UNCHECKED_CAST")
object ComposableSingletons3 {
    /**
     * Each instance is keyed by a fixed integer and created with tracked set to false.
     */
    var appBarContent: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985535855, false) { composer: Composer, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    var bottomBarContent: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985535811, false) { composer: Composer, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>

    var itemContent: Function3<HostState, Composer, Int, Unit> =
        composableLambdaInstance(-985535107, false) { state: HostState, composer: Composer, changed: Int ->
            var dirty = changed
            // If the caller gave no change information for state, the composer is asked, and dirty
            // records 4 for changed or 2 for unchanged.
            if ((dirty and 0xe) == 0) {
                dirty = dirty or if (composer.changed(state)) 4 else 2
            }
            // Skips the whole group only when the masked dirty bits show no change and the
            // composer allows skipping.
            if (((dirty and 0x5b) xor 0x12) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Forwards only the bits for state (dirty and 0xe) together with the remaining
                // fixed arguments.
                HostComponents.host(state, null, null, composer, dirty and 0xe, 6)
            }
        } as Function3<HostState, Composer, Int, Unit>

    var fabContent: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-985535036, false) { composer: Composer, changed: Int ->
            if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
                composer.skipToGroupEnd()
            }
        } as Function2<Composer, Int, Unit>
}
