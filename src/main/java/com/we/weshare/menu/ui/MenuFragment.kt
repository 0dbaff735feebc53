/*
 * Shows the main menu as a data-bound layout backed by MainMenuViewModel, and turns the view
 * model's navigation events into screen changes. onCreateView creates the binding and attaches a
 * snackbar helper; onViewCreated then subscribes to navigation events. Most events map to one call
 * on the injected AppSession, one goes to RentalNavigator and one only closes the activity's
 * drawer. Both the binding's LiveData updates and the event observer are tied to the view
 * lifecycle, so they stop when the view is destroyed.
 */
package com.we.weshare.menu.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.core.AppLogger2
import app.core.AppSession
import app.core.FeatureConfigService
import app.core.FragmentMenuBinding
import app.core.MainMenuViewModel
import app.core.NavigationEvent
import app.core.RentalNavigator
import app.core.SnackBarHost
import com.google.firebase.analytics.FirebaseAnalytics
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MenuFragment : Fragment() {

  /**
   * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
   */
  private lateinit var binding: FragmentMenuBinding
  private var dialog: AlertDialog? = null
  /**
   * Koin creates this view model lazily on first access and keeps it for this fragment across
   * configuration changes.
   */
  private val viewModel: MainMenuViewModel by viewModel()
  /**
   * Resolved lazily from Koin on first use; most menu destinations go through this session object.
   */
  private val appInfoProvider: AppSession by inject()
  private val snackBarConfig: SnackBarHost by inject()
  private val analytics: FirebaseAnalytics by inject()
  private val coreService: FeatureConfigService by inject()
  private val rentalNavigator: RentalNavigator by inject()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_menu, container, false)
    // Lets LiveData expressions in the layout update while this fragment's view is active.
    binding.lifecycleOwner = viewLifecycleOwner
    binding.viewModel = viewModel
    // Registered on the view lifecycle rather than the fragment's, so the helper gets this view's
    // lifecycle callbacks and ends with it.
    viewLifecycleOwner.lifecycle.addObserver(
        SnackBarContextHelper(
            snackBarConfig, requireActivity().window, binding.root, resources
        )
    )
    return binding.root
  }

  override fun onStop() {
    super.onStop()
    dialog?.dismiss()
    dialog = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
    // recreated view does not stack a second observer that would handle each event twice.
    viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
      val activity = requireActivity()
      // The map hosts the menu in its drawer: each item opens its screen over the map.
      when (event) {

        // Safe call: if the activity has no view with this id, the event does nothing.
        NavigationEvent.GoToMap -> activity.findViewById<DrawerLayout>(R.id.drawerLayout)?.closeDrawer(GravityCompat.START)

        NavigationEvent.HeaderAction -> appInfoProvider.signOut(activity)

        // All three identity-verification events open the same licence type selection screen.
        NavigationEvent.OpenIdentityVerification,
        NavigationEvent.ContinueIdentityVerification,
        NavigationEvent.RestartIdentityVerification -> appInfoProvider.openLicenceTypeSelection(activity)

        NavigationEvent.OpenPayment -> appInfoProvider.openPayment(activity)

        NavigationEvent.FirstApprovedItem -> appInfoProvider.openSubscription(activity)

        is NavigationEvent.SecondApprovedItem -> appInfoProvider.openTripHistory(activity, event.business)

        NavigationEvent.ThirdApprovedItem -> appInfoProvider.openPersonalData(activity)

        NavigationEvent.FourthApprovedItem -> appInfoProvider.openFreeRides(activity)

        NavigationEvent.FifthApprovedItem -> appInfoProvider.openCredits(activity)

        is NavigationEvent.OpenFirstLink -> appInfoProvider.openFaq(activity, event.link)

        is NavigationEvent.OpenSecondLink -> appInfoProvider.openImprintLink(activity, event.link)

        NavigationEvent.GeneralItem -> appInfoProvider.openLegal(activity)

        // The debug item (shown outside production builds) opens the debug settings.
        NavigationEvent.ExtraItem -> rentalNavigator.showDebugSettings(activity)

        // The console is not in the build.
        NavigationEvent.FooterTapped -> AppLogger2.log("menu $event: no console in the build")
      }

    }

  }
  companion object { private const val DEFAULT_VALUE = 0 }
}
