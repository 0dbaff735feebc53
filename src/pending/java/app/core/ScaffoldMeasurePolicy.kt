/*
 * Lays out a scaffold's slots in one placement pass: it subcomposes and measures the top bar,
 * snackbar, floating action button, bottom bar and main content in that order, then places them.
 * Each slot's height is its tallest placeable, or 0 when empty. The FAB placement is handed into
 * the bottom bar's content, and the bottom bar height feeds the FAB and snackbar offsets and the
 * main content wrapper, so this measuring order must stay. Main content is placed first so the
 * bars, snackbar and FAB are drawn over it.
 */
package app.core

import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

class ScaffoldMeasurePolicy(
    val subcomposeScope: ItemListProvider,
    val topBar: (Composer, Int) -> Unit,
    val snackbar: (Composer, Int) -> Unit,
    val fab: (Composer, Int) -> Unit,
    val fabPosition: Int,
    val layoutWidth: Int,
    val fabOverlapsBar: Boolean,
    val layoutHeight: Int,
    val constraints: Constraints,
    val bottomBar: (Composer, Int) -> Unit,
    val bottomBarPadding: Int,
    val mainContent: (ContentPadding, Composer, Int) -> Unit,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        val topBarPlaceables = subcomposeScope.composeItems(ScaffoldSlot.TopBar, topBar).map { item ->
            item.measure(constraints)
        }

        val topBarHeight = topBarPlaceables.maxByOrNull(Placeable::height)?.height ?: 0

        val snackbarPlaceables = subcomposeScope.composeItems(ScaffoldSlot.Snackbar, snackbar).map { item ->
            item.measure(constraints)
        }

        val snackbarHeight = snackbarPlaceables.maxByOrNull(Placeable::height)?.height ?: 0

        val fabPlaceables = subcomposeScope.composeItems(ScaffoldSlot.Fab, fab)
            .map {
                it.measure(constraints)
            }
            .filter {
                // Zero-sized FAB placeables are dropped, so an empty FAB slot leaves fabPlacement
                // null and no FAB offset.
                it.height != 0 && it.width != 0
            }

        val fabPlacement = if (fabPlaceables.isNotEmpty()) {
            val fabWidth = fabPlaceables.maxByOrNull(Placeable::width)!!.width
            val fabHeight = fabPlaceables.maxByOrNull(Placeable::height)!!.height
            // position 1 aligns the FAB to the end edge, any other value centres it
            val fabLeftOffset = if (fabPosition == 1) {
                // Example: layoutWidth 1080, FabSpacing 42 px and fabWidth 147 give 1080 − 42 −
                // 147 = 891 in LTR, 42 in RTL, and (1080 − 147) / 2 = 466 when centred.
                if (subcomposeScope.layoutDirection == LayoutDirection.Ltr) {
                    layoutWidth - subcomposeScope.roundToPx(ScaffoldDimens.FabSpacing) - fabWidth
                } else {
                    subcomposeScope.roundToPx(ScaffoldDimens.FabSpacing)
                }
            } else {
                (layoutWidth - fabWidth) / 2
            }
            FabPlacement(fabOverlapsBar, fabLeftOffset, fabWidth, fabHeight)
        } else {
            null
        }

        // The bottom bar is composed after the FAB is measured because its wrapper receives
        // fabPlacement along with bottomBarPadding.
        val bottomBarPlaceables = subcomposeScope.composeItems(
            ScaffoldSlot.BottomBar,
            ComposableLambdas.lambdaInstance(
                -985538854,
                true,
                ComposableContentWrapper(fabPlacement, bottomBar, bottomBarPadding)
            )
        ).map {
            it.measure(constraints)
        }

        val bottomBarHeight = bottomBarPlaceables.maxByOrNull(Placeable::height)?.height ?: 0

        val fabOffsetFromBottom = fabPlacement?.let {
            // Example with FAB height 147 and spacing 42: no bottom bar gives 189; overlapping a
            // 168 px bar gives 73 + 168 = 241; otherwise 147 + 168 + 42 = 357.
            if (bottomBarHeight == 0) {
                it.height + subcomposeScope.roundToPx(ScaffoldDimens.FabSpacing)
            } else if (fabOverlapsBar) {
                (it.height / 2) + bottomBarHeight
            } else {
                it.height + bottomBarHeight + subcomposeScope.roundToPx(ScaffoldDimens.FabSpacing)
            }
        }

        // The snackbar sits above the FAB when there is one, else above the bottom bar; a 144 px
        // snackbar over the 357 px FAB offset lands 501 px from the bottom.
        val snackbarMeasureHeight =
            if (snackbarHeight != 0) snackbarHeight + (fabOffsetFromBottom ?: bottomBarHeight) else 0

        // The body is capped at the space below the top bar; the bottom bar height goes to the
        // wrapper instead of being subtracted here.
        val bodyMaxHeight = layoutHeight - topBarHeight

        val mainContentPlaceables = subcomposeScope.composeItems(
            ScaffoldSlot.MainContent,
            ComposableLambdas.lambdaInstance(
                -985545322,
                true,
                MainContentWrapper(subcomposeScope, bottomBarHeight, mainContent, bottomBarPadding)
            )
        ).map {
            it.measure(constraints.copy(maxHeight = bodyMaxHeight))
        }

        with(placementScope) {
            for (placeable in mainContentPlaceables) {
                // placeRelative mirrors x in RTL layouts; with x 0 each full-width slot starts at
                // the leading edge.
                placeable.placeRelative(0, topBarHeight)
            }

            for (placeable in topBarPlaceables) {
                placeable.placeRelative(0, 0)
            }

            for (placeable in snackbarPlaceables) {
                placeable.placeRelative(0, layoutHeight - snackbarMeasureHeight)
            }

            for (placeable in bottomBarPlaceables) {
                placeable.placeRelative(0, layoutHeight - bottomBarHeight)
            }

            fabPlacement?.let {
                for (placeable in fabPlaceables) {
                    // fabOffsetFromBottom is non-null here because it comes from the same non-null
                    // fabPlacement.
                    placeable.placeRelative(it.left, layoutHeight - fabOffsetFromBottom!!)
                }
            }
        }
    }
}
