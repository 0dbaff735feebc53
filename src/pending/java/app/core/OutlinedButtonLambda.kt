/*
 * Button content that draws the cancel label string in the colour read from the ColorBlack local.
 * Compose calls it with a RowScope, the Composer and change flags, and it skips drawing only when
 * the flags show no change and the composer allows skipping.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import com.we.weshare.R

// Content of the outlined button: the cancel label.
object OutlinedButtonLambda : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(
        scope: RowScope,
        composer: Composer,
        flags: Int
    ) {
        // The result is zero only when the masked bits equal 0x10. For example, flags 0x10 gives 0
        // and may skip, while 0x11 gives 0x01 and draws.
        val changed = (flags and 0x51) xor 0x10
        if (changed == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // 65530 is 0xFFFA, so bits 0 and 2 are clear; these match the text and color
            // arguments, the two computed here.
            Text(
                text = stringResource(R.string.business_temporaliy_error_cancel, composer),
                modifier = null,
                color = composer.consume(ColorBlack).color,
                fontSize = 0L,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = 0L,
                textDecoration = null,
                textAlign = null,
                lineHeight = 0L,
                overflow = 0,
                softWrap = false,
                maxLines = 0,
                onTextLayout = null,
                style = null,
                composer = composer,
                changed = 0,
                changed1 = 0,
                defaults = 65530
            )
        }
    }
}
