package app.core

import com.we.weshare.R

/** The rental info sheet's vehicle tag: the special-zone tag while the vehicle stands in one. */
object VehicleTagsMapper : (Boolean) -> DrawableProvider? {
    override fun invoke(inSpecialZone: Boolean): DrawableProvider? =
        if (inSpecialZone) DrawableProvider.DrawableResource(R.drawable.ic_special_zone) else null
}
