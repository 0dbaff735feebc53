/*
 * Binds the rental info layout to its view model and reacts to that view model's data. The view
 * model is added as an observer of the fragment's lifecycle. After the view exists, vehicle state
 * changes switch between an animated plate-and-charging display and a static plate-only display.
 * Each event re-runs the pricing layout animation and is also passed to a dispatcher. Both
 * observers are attached before the view model is told to start observing.
 */
package com.we.weshare.rental.bottomsheet.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core.AppLogger2
import app.core.AppSession
import app.core.ObserverDispatcher2
import app.core.RentalState
import app.core.SnackBarHost
import app.core.ViewHeightAnimator
import com.we.weshare.R
import com.we.weshare.databinding.FragmentRentalInfoBinding
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RentalInfoFragment : Fragment() {

  companion object {
    /**
     * Zero, used as the pixel padding for every side of the plate text.
     */
    const val DEFAULT_VALUE = 0
  }

  private lateinit var binding: FragmentRentalInfoBinding

  val viewModel: RentalInfoViewModel by lazy {
    getViewModel()
  }

  private val pricingHelper: ViewHeightAnimator by lazy {
    getKoin().get()
  }

  private val plateHelper: ViewHeightAnimator by lazy {
    getKoin().get()
  }

  private val appSession: AppSession by lazy {
    getKoin().get()
  }

  private val snackBarHost: SnackBarHost by lazy {
    getKoin().get()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_rental_info,
        container,
        false
    )
    // Ties the layout's data-binding updates to the view's lifecycle rather than the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    lifecycle.addObserver(viewModel)

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.vehicleState.observe(viewLifecycleOwner, { updateRentalState(it) })
    viewModel.events.observe(viewLifecycleOwner, { updatePricingInfo() })
    // Events has two observers, so each emission both refreshes pricing and reaches this
    // dispatcher.
    viewModel.events.observe(viewLifecycleOwner, ObserverDispatcher2(this, 24))
    viewModel.startObserving()
  }

  private fun updateRentalState(rentalState: RentalState) {
    // Charging is checked only on InRide and StopOver states; every other state, charging or not,
    // takes the plate-only branch.
    if (rentalState is RentalState.InRide && rentalState.chargingInfo.isCharging ||
        rentalState is RentalState.StopOver && rentalState.chargingInfo.isCharging) {
      // Charging case: the helper drives the plate text and the charging view together.
      plateHelper.observeLayout(
          binding.rentalDetailCarPlateTextView,
          binding.bottomSheetCharging
      )
    } else {
      AppLogger2.logger.log(rentalState.toString())
      // Not charging: stop the animation and show only the plate
      plateHelper.handler.removeCallbacksAndMessages(null)
      plateHelper.animator?.cancel()
      plateHelper.layoutPending = true
      binding.bottomSheetCharging.visibility = View.GONE
      binding.rentalDetailCarPlateTextView.apply {
        visibility = View.VISIBLE
        // Resets all four paddings to zero, clearing any padding left from an earlier state.
        setPadding(
            DEFAULT_VALUE,
            DEFAULT_VALUE,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
      }
    }
  }

  private fun updatePricingInfo() {
    // Animates the per-minute and per-day pricing texts through a separate helper from the plate
    // animation.
    pricingHelper.observeLayout(
        binding.rentalDetailPricingPerMinuteTextView,
        binding.rentalDetailPricingPerDayTextView
    )
  }

}
