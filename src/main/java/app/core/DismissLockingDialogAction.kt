/*
 * Callable action that, when invoked, dismisses the locking progress dialog fragment it was built
 * with.
 */
package app.core

import com.we.weshare.rental.bottomsheet.action.endrental.locking.LockingProgressDialogFragment

class DismissLockingDialogAction(
    private val fragment: LockingProgressDialogFragment
) : () -> Unit {

    override fun invoke() {
        fragment.dismiss()
    }

}
