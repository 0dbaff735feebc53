/*
 * Renders Lottie animations loaded from a raw resource. RawAnimation lets the library drive
 * progress. LoopReverseAnimation drives its own animatable and swaps between a forward effect and
 * a backward effect by flipping a remembered flag. Both disable outline masks and layer opacity.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun RawAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int,
    alignment: Alignment = Alignment.Center,
    isPlaying: Boolean = true,
    enableMergePaths: Boolean = true,
    loop: Boolean = false,
) {
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    // Looping is approximated with Int.MAX_VALUE iterations; otherwise the composition plays once
    // and holds its last frame.
    val progress = animateLottieCompositionAsState(
        composition = compositionResult.value,
        isPlaying = isPlaying,
        iterations = if (loop) Int.MAX_VALUE else 1,
    )
    // remember with no key keeps the first enableMergePaths value, so later changes to that
    // argument never reach the animation.
    LottieAnimation(
        composition = compositionResult.value,
        progress = progress.value,
        modifier = modifier,
        outlineMasksAndMattes = false,
        applyOpacityToLayers = false,
        enableMergePaths = remember { enableMergePaths },
        alignment = alignment,
    )
}

// Plays the animation forward, then backward, and repeats.
@Composable
fun LoopReverseAnimation(
    modifier: Modifier = Modifier,
    rawRes: Int,
    alignment: Alignment = Alignment.Center,
    enableMergePaths: Boolean = true,
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))
    val isReversing = remember { mutableStateOf(false) }
    val animatable = rememberLottieAnimatable()

    // Only one effect is in composition at a time: when the forward run finishes it sets the flag,
    // recomposition drops this effect, and the reverse one launches.
    if (!isReversing.value) {
        LaunchedEffect(composition) {
            animatable.animate(composition, speed = 1f)
            isReversing.value = true
        }
    }
    if (isReversing.value) {
        LaunchedEffect(composition) {
            // Speed -1 plays the clip backward; clearing the flag afterwards relaunches the
            // forward effect, so the cycle repeats while composed.
            animatable.animate(composition, speed = -1f)
            isReversing.value = false
        }
    }

    LottieAnimation(
        composition = composition,
        progress = animatable.value,
        modifier = modifier,
        outlineMasksAndMattes = false,
        applyOpacityToLayers = false,
        enableMergePaths = remember { enableMergePaths },
        alignment = alignment,
    )
}
