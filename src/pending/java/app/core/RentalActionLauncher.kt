/*
 * Action that launches an activity from the intent built by the fragment's intent provider.
 */
package app.core

import com.we.weshare.rental.bottomsheet.action.RentalActionFragment

class RentalActionLauncher(val fragment: RentalActionFragment) :
    LambdaBase(0), NoArgAction<Unit> {
    override fun invoke() {
        // requireContext throws unless the fragment is attached to a context.
        fragment.requireContext().startActivity(
            fragment.intentProvider.createIntent(fragment.requireContext())
        )
    }
}
