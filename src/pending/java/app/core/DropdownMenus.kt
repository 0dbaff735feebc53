/*
 * Compose overflow menu in which a three-dot icon button opens a Material dropdown of the given
 * items. The button keeps the expanded flag in remembered state and passes it down, so
 * DropdownMenu can both read and clear it. Dismissing the menu or picking an item closes it, and
 * picking an item also runs that item's onClick.
 */
package app.core

import androidx.compose.foundation.layout.Box
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun DropdownMenuButton(menuItems: List<ContentLambda>, expanded: Boolean = false) {

    // remember keeps the flag across recompositions, so expanded only sets the starting value and
    // later changes to that argument are ignored.
    val isMenuExpanded = remember {
        mutableStateOf(expanded)
    }
    Box {
        IconButton(onClick = {
            isMenuExpanded.value = true
        }
            )
        {
            Icon(Icons.Filled.MoreVert, contentDescription = null)
        }
        DropdownMenu(isMenuExpanded, menuItems)
    }
}


@Composable
fun DropdownMenu(expanded: MutableState<Boolean>, menuItems: List<ContentLambda>) {
    androidx.compose.material.DropdownMenu(
        expanded = expanded.value,
        onDismissRequest = {
            expanded.value = false
        },
    ) {
        // Emits one DropdownMenuItem per entry, in list order.
        menuItems.map { item ->
            DropdownMenuItem(
                onClick = {
                    expanded.value = false
                    item.onClick()
                }
            ) {
                item.content()
            }
        }

    }
}
