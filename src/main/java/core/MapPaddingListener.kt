package core

import shared.SheetListener

/**
 * The map's host: a bottom sheet of [heightToAdd] pixels (0: none) pushes the map up. It hears
 * its sheets (shared.BottomSheetHost) slide as their [SheetListener].
 */
interface MapPaddingListener : SheetListener {
    fun updateMapPadding(heightToAdd: Int)

    override fun onSheetSlide(offset: Int) = updateMapPadding(offset)
}
