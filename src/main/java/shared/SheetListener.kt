package shared

/** Hears how far a host's bottom sheet stands above the bottom of the screen (BottomSheetHost). */
interface SheetListener {
    fun onSheetSlide(offset: Int)
}
