package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Returns row content for a dropdown item that shows the option's label, resolved from its string
 * resource during composition.
 */
fun DropdownMenuItemContent(option: MenuOption): @Composable RowScope.() -> Unit = {
    Text(stringResource(option.labelRes))
}
