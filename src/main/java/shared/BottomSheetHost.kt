package shared

import android.view.View

/**
 * A fragment whose bottom sheet moves over the map: the sheet's height above the bottom of its
 * host view goes to the sheet listener as the sheet lays out and slides.
 */
interface BottomSheetHost {
    fun getSheetListener(): SheetListener?

    fun setSheetListener(sheetListener: SheetListener?)

    /** Starts reporting the sheet's offset: called once the sheet's views exist. */
    fun attachBottomSheet()

    /** The user swiped the sheet away. */
    fun onSheetHidden() {}

    fun setUpBottomSheet(bottomSheet: View, host: View) {
        bottomSheet.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            onSheetSlide(bottomSheet, host, host.height - bottomSheet.top)
        }
    }

    /** Reports where the sheet stands now, once (after it settled expanded or collapsed). */
    fun alignWithBottomSheet(bottomSheet: View, host: View) {
        onSheetSlide(bottomSheet, host, host.height - bottomSheet.top)
    }

    /** [offset]: the sheet's height above the bottom of [host], in pixels. */
    fun onSheetSlide(bottomSheet: View, host: View, offset: Int) {
        getSheetListener()?.onSheetSlide(offset)
    }
}
