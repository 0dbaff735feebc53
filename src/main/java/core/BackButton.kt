package core

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A back arrow that calls [onClick] while [enabled]. */
@Composable
fun BackButton(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) =
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) { Icon(Icons.Filled.ArrowBack, contentDescription = "Back") }
