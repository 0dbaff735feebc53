package core

import app.core.HeightListener
import shared.SheetListener

/**
 * The map's host: a bottom sheet of [heightToAdd] pixels (0: none) pushes the map up. It hears
 * its sheets as their [SheetListener] (shared.BottomSheetHost: the slide of the renting and
 * charging station sheets) or [HeightListener] (app.core.HeightAware: the price estimate's height).
 */
interface MapPaddingListener : SheetListener, HeightListener {
    fun updateMapPadding(heightToAdd: Int)

    override fun onSheetSlide(offset: Int) = updateMapPadding(offset)

    override fun onHeightChanged(height: Int) = updateMapPadding(height)
}
