/*
 * Callback that launches ShowHiddenSheet through the holder's scope, but only if the sheet state
 * allows a move to Hidden.
 */
package app.core

class HiddenVisibilityAction(private val state: ModalSheetState, private val scope: CoroutineScopeHolder) : () -> Unit {

    override fun invoke() {
        if (state.canChangeTo(SheetVisibility.Hidden)) {
            scope.launchTask(block = ShowHiddenSheet(state, null))
        }
    }
}
