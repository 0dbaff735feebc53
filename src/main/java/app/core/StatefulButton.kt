package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.exifinterface.media.ExifInterface

/** A button's state: [InProgress] while the action it started runs, [Disabled] while it takes no tap. */
enum class ButtonState { Default, InProgress, Disabled }

/** A [PrimaryButton] that shows [tappedText] while [state] is in progress, and takes no tap while it is in progress or disabled. */
@Composable
fun StatefulButton(text: String, modifier: Modifier, tappedText: String, state: ButtonState, onClick: () -> Unit) {
    val inProgress = state == ButtonState.InProgress
    PrimaryButton(if (inProgress) tappedText else text, modifier) { if (!inProgress && state != ButtonState.Disabled) onClick() }
}

/** The EXIF tags a damage photo keeps when it is compressed (when and where it was taken, its turn). */
object CheckoutHelper {
    val exifTagNames = listOf(
        ExifInterface.TAG_ORIENTATION, ExifInterface.TAG_DATETIME_ORIGINAL,
        ExifInterface.TAG_GPS_LATITUDE, ExifInterface.TAG_GPS_LATITUDE_REF,
        ExifInterface.TAG_GPS_LONGITUDE, ExifInterface.TAG_GPS_LONGITUDE_REF,
    )
}
