package app.core

import androidx.annotation.ColorRes

/** A colour given by its resource (the map's licence revalidation banner). */
sealed class ColorState {
    data class Res(@ColorRes val id: Int) : ColorState()
}
