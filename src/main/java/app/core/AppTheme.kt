package app.core

import androidx.annotation.RawRes
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

/** The text styles the Compose screens read from [LocalAppTypography]. */
class AppTypography(val headline: TextStyle, val subtitle: TextStyle, val caption: TextStyle = TextStyle(fontSize = 12.sp), val body: TextStyle = TextStyle(fontSize = 14.sp))

val LocalAppTypography = staticCompositionLocalOf {
    AppTypography(
        headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
        subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
    )
}

/** The app's Compose theme: Material with the app's typography. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme {
        CompositionLocalProvider(LocalAppTypography provides LocalAppTypography.current, content = content)
    }
}

/** A Lottie animation from a raw resource (the app's Lottie library in a Compose screen). */
@Composable
fun ProgressAnimation(@RawRes rawRes: Int, loop: Boolean, modifier: Modifier = Modifier) {
    AndroidView(
        factory = { context ->
            LottieAnimationView(context).apply {
                setAnimation(rawRes)
                repeatCount = if (loop) LottieDrawable.INFINITE else 0
                playAnimation()
            }
        },
        modifier = modifier
    )
}
