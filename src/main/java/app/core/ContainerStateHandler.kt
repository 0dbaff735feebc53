/*
 * Handles bottom-sheet effects from RentalActionViewModel on behalf of a RentalContainerFragment.
 * NavigateToProfile asks the fragment's location service for a location, and ShowTutorial anchors
 * a tap-target prompt on the account selection view.
 */
package app.core

import android.widget.LinearLayout
import com.we.weshare.R
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment

class ContainerStateHandler(private val fragment: RentalContainerFragment) : Function1<RentalActionViewModel.BottomSheetEffect, Unit> {

    override fun invoke(effect: RentalActionViewModel.BottomSheetEffect) {
        when (effect) {
            RentalActionViewModel.BottomSheetEffect.NavigateToProfile -> {
                // Both branches do nothing while the fragment has no activity, because the
                // location request and the prompt builder each need one.
                fragment.activity?.let {
                    fragment.locationService.value.requestLocation(it)
                }
            }

            RentalActionViewModel.BottomSheetEffect.ShowTutorial -> {
                // Nothing is shown when accountSelectionWrapper is not found in the binding's view
                // tree.
                fragment.binding.root.findViewById<LinearLayout>(R.id.accountSelectionWrapper)?.let {
                    fragment.activity?.let { act ->
                        TapTargetPrompt.Builder(act).apply {
                            setTarget(it)
                            setTitle(R.string.business_sucess_title)
                            setTitleGravity(1)
                            setDescription(R.string.business_sucess_description)
                            setDescriptionGravity(1)
                        }.create().show()
                    }
                }
            }

        }
    }

}
