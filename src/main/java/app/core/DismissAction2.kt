/*
 * Wraps a package selector view model as a no-argument callback that dismisses it.
 */
package app.core

class DismissAction2(private val sheetState: PackageSelectorViewModel) : () -> Unit {
    override fun invoke() {
        sheetState.dismiss()
    }
}
