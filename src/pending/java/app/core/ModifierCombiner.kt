/*
 * Takes an r34 and an md and returns an r34; implementers decide how the two combine.
 */
package app.core

import app.core.md
import app.core.r34

interface ModifierCombiner {

    fun applyModifier(
        modifier: r34,
        alignment: md
    ): r34
}
