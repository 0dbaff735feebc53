/*
 * Chooses a tween for a Dp animation from the interaction types, then runs it on the given
 * Animatable. A non-null previousInteraction decides first, giving fadeSpec for h35, rm1, nu2 or
 * la2. Otherwise the new interaction gives slideInSpec for h35, rm1 or la2, and slideOutSpec for
 * nu2. Any other type, or both being null, snaps straight to the target.
 */
package app.core

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.ui.unit.Dp
import app.core.as1
import app.core.h35
import app.core.la2
import app.core.nu2
import app.core.rm1

object TransitionSpecs {
    /**
     * 120 ms with no delay, eased by as1.a.
     */
    @JvmField
    val fadeSpec: TweenSpec<Dp> = TweenSpec(
        0x78, 0,
        as1.a
    )

    /**
     * 150 ms with no delay, on a cubic Bezier curve with control points (0.4, 0) and (0.6, 1).
     */
    @JvmField
    val slideInSpec: TweenSpec<Dp> = TweenSpec(
        0x96, 0,
        CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f)
    )

    /**
     * Same curve as slideInSpec but 120 ms, 30 ms shorter.
     */
    @JvmField
    val slideOutSpec: TweenSpec<Dp> = TweenSpec(
        0x78, 0,
        CubicBezierEasing(0.4f, 0.0f, 0.6f, 1.0f)
    )

    suspend fun animateValue(animatable: Animatable<Dp, *>, value: Float, interaction: Interaction?, previousInteraction: Interaction?) {
        val animationSpec: TweenSpec<Dp>?

        if (previousInteraction != null) {
            // A previous nu2 gets fadeSpec here, while a new nu2 gets slideOutSpec in the branch
            // below.
            animationSpec = when (previousInteraction) {
                is h35,
                is rm1,
                is nu2,
                is la2 -> {
                    fadeSpec
                }
                else -> null
            }
        } else if (interaction != null) {
            animationSpec = when (interaction) {
                is h35,
                is rm1,
                is la2 -> {
                    slideInSpec
                }
                is nu2 -> {
                    slideOutSpec
                }
                else -> null
            }
        } else {
            animationSpec = null
        }

        // A null spec means no type matched, so snapTo sets the value at once without animating.
        if (animationSpec != null) {
            // The Float target is wrapped as Dp, so value is read in dp units.
            animatable.animateTo(Dp(value), animationSpec)
        } else {
            animatable.snapTo(Dp(value))
        }

    }


}
