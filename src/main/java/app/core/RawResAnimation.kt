/*
 * Hosts a Lottie view inside Compose. The factory loads the raw animation once, when the view is
 * created. Each update starts playback only when confetti is requested and the view is not already
 * animating, so recompositions do not restart a running animation.
 */
package app.core

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView

/** The Lottie animation of a raw resource; it plays once [showConfetti] turns true. */
@Composable
fun RawResAnimation(
    modifier: Modifier,
    @RawRes res: Int,
    alignment: Alignment,
    showConfetti: Boolean,
) {
    AndroidView(
        factory = { context -> LottieAnimationView(context).apply { setAnimation(res) } },
        modifier = modifier.fillMaxWidth().wrapContentSize(alignment),
        update = { view -> if (showConfetti && !view.isAnimating) view.playAnimation() },
    )
}
