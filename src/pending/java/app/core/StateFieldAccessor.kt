/*
 * Reads the holder's current bottom sheet state on each call, which may be null.
 */
package app.core

class StateFieldAccessor(private val state: ScreenStateHolder2) : Function0<BottomSheetState?> {
    override fun invoke(): BottomSheetState? = state.bottomSheetState
}
