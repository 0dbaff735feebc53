package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import kotlin.math.max
import kotlin.math.min

/**
 * A popup menu shown next to its anchor.
 *
 * [content] defines the composable to be displayed inside the popup.
 *
 * @param expanded whether the popup is shown
 * @param onDismissRequest called when the user tries to dismiss the popup
 * @param modifier the [Modifier] to be applied to the popup content
 * @param offset offset of the popup relative to its anchor
 * @param properties properties of the popup window
 * @param content the content to be displayed inside the popup
 */
@Composable
public fun PopupMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    offset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties = PopupProperties(focusable = true),
    content: @Composable Scalable.() -> Unit
) {
    // Remembered, so the same holder and its flags survive recomposition.
    val expandedStates = remember { StateHolder2(false) }
    // Updated on every composition with the latest expanded argument.
    expandedStates.previousValue.value = expanded

    // Nothing is emitted while both flags are false.
    if (expandedStates.value.value || expandedStates.previousValue.value) {
        // Starts at the centre. The position provider replaces it once bounds are known.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        // Receives anchor and menu bounds on placement. For anchor 100..200 and menu 150..250:
        // overlap 150..200, centre 175, so pivotX = (175 - 150) / 100 = 0.25.
        val popupPositionProvider = DropdownMenuPositionProvider(offset, density) { parentBounds, menuBounds ->
            // Pivot at the centre of the overlap between anchor and popup, or at the popup edge facing the anchor.
            val pivotX = if (menuBounds.left < parentBounds.right) {
                // The menu lies wholly left of the anchor, so it scales from its right edge.
                if (menuBounds.right <= parentBounds.left) {
                    1f
                } else if (menuBounds.width != 0) {
                    val overlapStart = max(parentBounds.left, menuBounds.left)
                    ((min(parentBounds.right, menuBounds.right) + overlapStart) / 2 - menuBounds.left).toFloat() /
                        menuBounds.width
                } else {
                    0f
                }
            } else {
                // The menu starts at or right of the anchor's right edge, so it scales from its
                // left edge.
                0f
            }
            val pivotY = if (menuBounds.top < parentBounds.bottom) {
                // Vertical overlap. Otherwise the menu lies wholly above the anchor and pivots at
                // its bottom, 1f.
                if (menuBounds.bottom > parentBounds.top) {
                    if (menuBounds.height != 0) {
                        val overlapStart = max(parentBounds.top, menuBounds.top)
                        ((min(parentBounds.bottom, menuBounds.bottom) + overlapStart) / 2 - menuBounds.top).toFloat() /
                            menuBounds.height
                    } else {
                        0f
                    }
                } else {
                    1f
                }
            } else {
                // The menu starts at or below the anchor's bottom, so it scales from its top.
                0f
            }
            transformOriginState.value = TransformOrigin(pivotX, pivotY)
        }

        Popup(
            popupPositionProvider = popupPositionProvider,
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            // Shares the state holder and origin so the content can animate from the pivot.
            PopupMenuContent(
                expandedStates,
                transformOriginState,
                modifier,
                content
            )
        }
    }
}

/**
 * A clickable item of a [PopupMenu].
 *
 * @param onClick called when the item is clicked
 * @param content the content of the item
 */
@Composable
public fun IconToggleMenu(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isToggled: Boolean = true,
    triangleCoordinate: ItemPadding = PopupMenuDefaults.itemPadding,
    buttonList: InteractionTracker = remember { InteractionTrackerImpl() },
    content: @Composable MenuItemScope.() -> Unit
) {

    PopupMenuItemContent(
        onClick,
        modifier,
        isToggled,
        triangleCoordinate,
        buttonList,
        content
    )
}
