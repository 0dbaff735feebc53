package app.core

import androidx.annotation.DrawableRes

/** An icon a presenter hands to its view without a Context. */
sealed class IconResource {
    data class Drawable(@DrawableRes val id: Int) : IconResource()
}
