package app.core

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The spacing scale of the Compose screens, in dp from the smallest to the largest step (see
 * defaultDimensions); the spacing names are the steps the screens ask for.
 */
class Dimensions(
    val dp: Int, val dp2: Int, val dp3: Int, val dp4: Int, val dp5: Int, val dp6: Int,
    val dp7: Int, val dp8: Int, val dp9: Int, val dp10: Int, val dp11: Int, val dp12: Int,
    val dp13: Int, val dp14: Int, val dp15: Int, val dp16: Int, val dpx: Int
) {
    val spacingSmall: Dp get() = dp3.dp
    val buttonHeight: Dp get() = dp12.dp
    val spacingMedium: Dp get() = dp5.dp
    val spacingLarge: Dp get() = dp8.dp
    val spacingXLarge: Dp get() = dp9.dp
    val spacingXXLarge: Dp get() = dp10.dp
    val screenPadding: Dp get() = dp5.dp
    val titleSpacing: Dp get() = dp8.dp
    val sectionSpacing: Dp get() = dp5.dp
    val linkSpacing: Dp get() = dp8.dp
    val verticalSpacing: Dp get() = dp8.dp
    val textSpacing: Dp get() = dp3.dp
    val horizontalPadding: Dp get() = dp5.dp
    val buttonOffset: Dp get() = dp4.dp
    val itemSpacing: Dp get() = dp3.dp
    val rowSpacing: Dp get() = dp8.dp
    val paddingXxs: Int get() = dp2
    val paddingXs: Int get() = dp3
    val paddingS: Int get() = dp5
    val paddingL: Int get() = dp8
    val paddingXl: Int get() = dp9
}
