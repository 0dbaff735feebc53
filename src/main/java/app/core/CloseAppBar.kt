/*
 * Builds the top of a full-screen step in Compose. CloseAppBar is a Material top bar with an empty
 * title, a close icon that calls onCloseClicked, and the caller's actions. MenuButton turns the
 * registration menu resource into an overflow dropdown: it keeps the inflated menu and an open
 * flag across recompositions, and a chosen item closes the dropdown and passes its id to the
 * StartNavigation.
 */
package app.core

import android.annotation.SuppressLint
import android.view.MenuInflater
import androidx.appcompat.view.menu.MenuBuilder
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.we.weshare.R

/** The top bar of a full-screen step: a close button that runs [onCloseClicked], then [actions]. */
@Composable
fun CloseAppBar(actions: @Composable RowScope.() -> Unit, onCloseClicked: () -> Unit) {
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onCloseClicked) { Icon(Icons.Filled.Close, contentDescription = "Close") }
        },
        actions = actions
    )
}

/** The registration menu (menu_toolbar_registration) as an overflow button; a chosen item goes to [menuDelegate]. */
@SuppressLint("RestrictedApi")
@Composable
fun MenuButton(menuDelegate: StartNavigation) {
    val context = LocalContext.current
    // Remembered without keys, so the menu is inflated into a MenuBuilder only on first
    // composition and kept afterwards.
    val menu = remember { MenuBuilder(context).also { MenuInflater(context).inflate(R.menu.menu_toolbar_registration, it) } }
    // Starts closed; the overflow icon opens it, and a dismissal or a chosen item closes it.
    var expanded by remember { mutableStateOf(false) }
    IconButton(onClick = { expanded = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "Menu") }
    DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
        // Items are shown in inflation order; an empty menu gives an empty dropdown.
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            // The dropdown is closed before the item's id is handed to handleRequest.
            DropdownMenuItem(onClick = {
                expanded = false
                menuDelegate.handleRequest(item.itemId)
            }) { Text(item.title.toString()) }
        }
    }
}
