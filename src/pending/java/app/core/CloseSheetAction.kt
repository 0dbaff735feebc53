/*
 * Callback that hides the sheet through the holder's view model.
 */
package app.core

class CloseSheetAction(val holder: SheetHolder) : () -> Unit {

    override fun invoke() {
        holder.viewModel.setSheetVisible(false)
    }
}
