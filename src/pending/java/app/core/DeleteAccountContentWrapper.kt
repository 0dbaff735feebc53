/*
 * Restart callback for a composable: when invoked it reruns DeleteAccountScreen with the stored
 * activity and state, setting the lowest bit of the saved changed flags and ignoring the passed
 * int.
 */
package app.core

import androidx.compose.runtime.Composer
import com.we.weshare.profile.delete.DeleteAccountActivity

/**
 * Calls [DeleteAccountActivity.DeleteAccountScreen] again with the captured arguments.
 */
internal class DeleteAccountContentWrapper(
    private val activity: DeleteAccountActivity,
    private val state: DeleteAccountState,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        DeleteAccountActivity.DeleteAccountScreen(activity, state, composer, changed or 1)
    }
}
