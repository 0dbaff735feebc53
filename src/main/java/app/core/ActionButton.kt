package app.core

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A button labelled [label] (the video-call screen's start button): it takes a tap only in the
 * [ButtonState.Default] state, and shows as disabled while [ButtonState.InProgress].
 */
@Composable
fun ActionButton(label: String, modifier: Modifier = Modifier, state: ButtonState, onClick: () -> Unit) =
    Button(onClick = onClick, modifier = modifier, enabled = state == ButtonState.Default) { Text(label) }
