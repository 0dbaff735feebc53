package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.we.weshare.R

/** The label of a side on the damage area picker (DocumentsScreen). */
fun sideLabelRes(side: VehiclePosition): Int = when (side) {
    VehiclePosition.FRONT -> R.string.damage_area_front
    VehiclePosition.BACK -> R.string.damage_area_back
    VehiclePosition.DRIVER -> R.string.damage_area_driver
    VehiclePosition.PASSENGER -> R.string.damage_area_passenger
    VehiclePosition.TOP -> R.string.damage_area_top
    VehiclePosition.INTERIOR -> R.string.damage_area_interior
    VehiclePosition.OTHER -> R.string.damage_area_other
}

/** Keeps a side's label and count off the edges of its box. */
val sideTextModifierFactory: @Composable Modifier.() -> Modifier = { padding(getDimensions().spacingSmall) }
