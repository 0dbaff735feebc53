package app.core

import com.we.weshare.R

/** The special-zone snack bar's title while the selected vehicle stands in a special zone. */
object SpecialZoneSnackBarMapper : (Boolean) -> TextResource? {
    override fun invoke(inSpecialZone: Boolean): TextResource? =
        if (inSpecialZone) TextResource.Formatted(R.string.dialog_specialfee_parking_title) else null
}
