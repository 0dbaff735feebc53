/*
 * Two Compose buttons for the screens, each showing its text as the label and passing the modifier
 * and click handler straight to the Material button.
 */
package app.core

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.we.weshare.R

/** The screens' filled button (the source form of app/core/ButtonsKt.kt's PrimaryButton). */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier) { Text(text) }
}

/** The outlined button with the light neutral border (ButtonsKt.kt's SecondaryButton). */
@Composable
fun SecondaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The border is one dp in the palette's light neutral colour, read from resources at
    // composition, and the colours are the outlined defaults.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        border = BorderStroke(1.dp, colorResource(R.color.palette_neutral_light)),
        colors = ButtonDefaults.outlinedButtonColors()
    ) { Text(text) }
}
