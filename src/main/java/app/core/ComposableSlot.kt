/*
 * Returns a composable lambda; the content is laid out only when that lambda is invoked, packed at
 * the start and vertically centred.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Wraps the given row content in a full-width row
fun composableSlot(content: @Composable RowScope.() -> Unit): @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Runs with the RowScope receiver, so the content can use row modifiers such as weight.
        content()
    }
}
