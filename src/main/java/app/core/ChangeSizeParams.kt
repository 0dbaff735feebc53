/*
 * Bundles an alignment, a function mapping one packed size to another, a packed-size animation
 * spec and a clip flag into one immutable value.
 */
package app.core

import androidx.compose.animation.core.FiniteAnimationSpec as AnimationSpecBase
import androidx.compose.ui.Alignment

data class ChangeSizeParams(
    val alignment: Alignment,
    val size: (PackedIntSize) -> PackedIntSize,
    val animationSpec: AnimationSpecBase<PackedIntSize>,
    val clip: Boolean
) {
    /**
     * Overrides the generated text so it starts with ChangeSize; the size lambda prints as its
     * function object.
     */
    override fun toString(): String {
        return "ChangeSize(alignment=$alignment, size=$size, animationSpec=$animationSpec, clip=$clip)"
    }
}
