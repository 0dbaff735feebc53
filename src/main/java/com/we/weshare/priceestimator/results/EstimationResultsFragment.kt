/*
 * Shows a journey price estimate and reports its own height to whatever HeightListener is set. The
 * estimate comes from the fragment arguments and is passed into the Koin-built view model.
 * onCreateView binds the layout to that model and reports the height once after the first layout
 * pass. onViewCreated then sets the bottom padding and subscribes to the model's state and reserve
 * event streams for the view's lifetime.
 */
package com.we.weshare.priceestimator.results

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.AppSession
import app.core.EstimationResultsBinding
import app.core.EstimationResultsViewModel
import app.core.HeightAware
import app.core.HeightListener
import app.core.JourneyPriceEstimation
import app.core.LocationPermissionAsker
import app.core.SnackBarHost
import app.core.ObserverDispatcher
import app.core.ObserverDispatcher2
import app.core.ParkingFeeDialog
import com.we.weshare.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EstimationResultsFragment : Fragment(), HeightAware {

	/**
	 * This is assigned in onCreateView, so reading it before the view exists (as
	 * notifyHeightChanged does) throws.
	 */
	lateinit var binding: EstimationResultsBinding

	val appSession: AppSession by inject()
	val parkingFeeDialog: ParkingFeeDialog by inject()
	val locationPermissionAsker: LocationPermissionAsker by inject()
	val notificationManager: SnackBarHost by inject()

	/**
	 * The view model is built lazily on first access, and requireArguments() throws if the
	 * fragment has no arguments; a missing KEY_ESTIMATION entry passes null as the parameter.
	 */
	val viewModel: EstimationResultsViewModel by viewModel { parametersOf(requireArguments().getParcelable<JourneyPriceEstimation>("KEY_ESTIMATION")) }
	override var heightListener: HeightListener? = null

	override fun applyHeights(content: View, parent: View, scrollY: Int) {
		super.applyHeights(content, parent, scrollY)
	}

	override fun notifyHeightChanged() {
		// Reports the root's last measured height, which is 0 before any measure pass; when no
		// listener is set, nothing happens.
		heightListener?.onHeightChanged(binding.root.measuredHeight)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = DataBindingUtil.inflate<EstimationResultsBinding>(inflater, R.layout.fragment_estimation_results, container, false).apply {
		binding = this
		// Ties bound observable data to the view's lifecycle, so updates stop once the view is
		// destroyed even if the fragment instance is kept.
		lifecycleOwner = viewLifecycleOwner
		viewModel = this@EstimationResultsFragment.viewModel
		// Report the height once the first layout pass has measured the root
		root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				// Removing the listener first makes this a one-shot report; without it, every
				// later layout pass would report again.
				root.viewTreeObserver.removeOnGlobalLayoutListener(this)
				notifyHeightChanged()
			}
		})
	}.root

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The argument value and the dimen_24 pixel offset are added, e.g. 48 + 72 gives 120px; a
		// missing key reads as 0.
		val requiredBottomPadding = requireArguments().getInt("KEY_NAVIGATION_BAR_PADDING") + this@EstimationResultsFragment.resources.getDimensionPixelOffset(R.dimen.dimen_24)
		// Only the bottom edge changes; the other three sides keep the layout's own padding.
		binding.root.setPadding(binding.root.paddingLeft, binding.root.paddingTop, binding.root.paddingRight, requiredBottomPadding)
		// Because these observers use viewLifecycleOwner, they are removed when the view is
		// destroyed, so a re-created view does not collect duplicate subscriptions.
		viewModel.state.events.observe(viewLifecycleOwner, ObserverDispatcher2(this, 11))
		viewModel.reserve.events.observe(viewLifecycleOwner, ObserverDispatcher(this, 16))
	}

	companion object {

		val INDEX = 0
	}
}
