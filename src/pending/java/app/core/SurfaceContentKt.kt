/*
 * Fills in defaults for a list surface and delegates everything to SurfaceContentCore.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * Flags are saved through their Saver so they survive recreation, and arrangement defaults to top,
 * or to bottom when reversed.
 */
@Composable
fun SurfaceContent(
    modifier: Modifier = Modifier,
    flags: SliderFlags = rememberSaveable(saver = SliderFlags.Saver) { SliderFlags(0, 0) },
    shape: Shape = SizeModifiers.uniform(0),
    reversed: Boolean = false,
    arrangement: VerticalArrangement = if (!reversed) Arrangements.top else Arrangements.bottom,
    alignment: BringIntoViewRequester = Alignments.start,
    // Fling handling backed by a decay spec that is rebuilt whenever the screen density changes
    floatValueSuspender: FloatValueSuspender = run {
        val screenDensity = LocalScreenDensity.current
        // Keyed on the density value, so the spline decay spec is rebuilt only when density
        // changes.
        val decaySpec = remember(screenDensity.density) { GenericDecaySpec(SplineDecay(screenDensity)) }
        // Keyed on the spec instance, so the suspender is recreated only alongside a new spec.
        remember(decaySpec) { DecayFlingSuspender(decaySpec) }
    },
    content: ItemListScope.() -> Unit
) {
    SurfaceContentCore(
        modifier, flags, shape, reversed, true, floatValueSuspender, alignment, arrangement,
        content = content
    )
}
