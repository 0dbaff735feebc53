package app.core

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The bar at the top of a full-screen step: its close button, drawn by [content], runs [onClick]. */
@Composable
fun CloseBar(content: @Composable RowScope.() -> Unit, onClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth()) {
        TextButton(onClick = onClick, content = content)
    }
}
