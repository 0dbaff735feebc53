/*
 * Holds one screen's state: Compose state for visibility, sheet mode, error, loading and
 * dismissal, plus a coordinator, sheet state and dialog host assigned after construction.
 * isVisible and sheetValue read and write the backing Compose state.
 */
package app.core

import androidx.compose.runtime.mutableStateOf

class ScreenStateHolder2(var savedStateHandle: StateHandle) {

    var launched = false
    var coordinator: SheetCoordinator? = null
    var bottomSheetState: BottomSheetState? = null
    var dialogHost: UiImageDialogHost? = null
    /**
     * Defaults to a no-op, so events sent before a handler is set are dropped.
     */
    var onEvent: (UiTransition) -> Unit = {}

    val eventChannel = EventBuffer(2, null)

    val visibleState = mutableStateOf(false)
    val sheetValueState = mutableStateOf(SheetMode.None)
    val errorState = mutableStateOf<Any?>(null)
    val loadingState = mutableStateOf(false)


    val dismissedState = mutableStateOf(false)

    val debounceTimer = VariantHolder(0, null)

    val decoration: Decoration = DefaultDecoration()

    val isVisible
        get() = visibleState.value

    var sheetValue: SheetMode
        get() = sheetValueState.value
        set(value) {
            sheetValueState.value = value
        }

}
