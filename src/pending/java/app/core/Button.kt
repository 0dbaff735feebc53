/*
 * Draws a top app bar with an empty title, a clickable navigation icon and caller-supplied
 * actions, using the app's colours and dimensions.
 */
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun Button(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = false,
    onClicked: () -> Unit,
) {
    val background = LocalAppColors.current.appBarBackground
    val elevation = appDimensions().appBarElevation
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = onClicked) {
                // The enabled flag reaches only the icon; the click handler is attached either
                // way.
                AppBarNavigationIcon(enabled)
            }
        },
        actions = content,
        backgroundColor = background,
        elevation = elevation,
    )
}
