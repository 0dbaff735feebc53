/*
 * Hosts the rental map screen: it sets up the data-bound layout, adds the map fragment once, and
 * shows bottom sheets one at a time in a single tagged container. Sheets report their height,
 * which updateMapPadding turns into the map fragment's padding and which also decides whether the
 * support button shows. Event streams from the view models and the selected charging station
 * stream go to handler objects and the shared navigator. The navigator is registered in onCreate
 * and released in onDestroy, along with the station subscription and the attach listener. Launch
 * extras decide whether the drawer opens and whether it animates.
 */
package com.we.weshare.rental.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import androidx.transition.TransitionManager
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import com.we.weshare.priceestimator.PriceEstimatorActivity
import com.we.weshare.pricepackages.selector.ChoosePackageFragment
import com.we.weshare.rental.map.util.BrazeLifecycleObserver
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler
import core.ActivityMapBinding
import app.core.AppLogger2
import app.core.AppSession
import core.BackStackListener
import core.BannerEventHandler
import shared.BottomSheetHost
import app.core.CallbackAdapter
import app.core.DLRevalidationMapBannerViewModel
import core.DrawerEventListener
import app.core.FragmentHost
import app.core.HeightAware
import androidx.activity.result.contract.ActivityResultContracts
import app.core.LoginProvider
import app.core.MainActivityEventHandler
import app.core.ObserverDispatcher
import core.MapPaddingListener
import core.PriceEstimationEventHandler
import app.core.SnackBarHost
import app.core.TapTargetPrompt
import app.core.TrackingService
import app.core.WeLocation
import app.core.observeActivityLiveData
import core.showIf
import app.core.RentalNavigator
import app.core.withBottomSlideAnimation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The overrides below are the callbacks that sheets and the navigator use to drive this activity.
 */
class MainActivity : AppCompatActivity(), MapPaddingListener, FragmentHost {

    lateinit var binding: ActivityMapBinding

    val mainViewModel: MainActivityViewModel by viewModel()
    private val mapViewModel: DLRevalidationMapBannerViewModel by viewModel()
    val trackingService: AppSession by inject()
    val rentalNavigator: RentalNavigator by inject()
    private val chargingStations: app.core.ChargingStationsHolder by inject()
    /**
     * Set in onCreate and disposed in onDestroy, so station updates stop reaching the navigator
     * once the activity is gone.
     */
    private var stationSelection: io.reactivex.disposables.Disposable? = null
    val snackBarController = inject<SnackBarHost>()
    val mapSettings: TrackingService by inject()
    val appRatingService = inject<LoginProvider>()
    private val brazeObserver: BrazeLifecycleObserver by inject()

    /**
     * This is a lazy injection, so mainViewModel is only resolved when onCreate first reads
     * dialogsHandler.value.
     */
    val dialogsHandler = inject<MapDialogsHandler> {
        parametersOf(mainViewModel)
    }

    /**
     * Used as the fallback bottom padding when no sheet height is reported, and passed to the
     * navigator with each sheet it shows.
     */
    var bottomMapPadding: Int = 0
    /**
     * onResume checks this and reopens the drawer if the prompt is still in its revealed state.
     */
    var bottomSheetState: TapTargetPrompt? = null
    /**
     * This is registered during field initialisation because a result launcher must be registered
     * before the activity starts. Whatever result comes back, the denied-location dialog flag is
     * cleared.
     */
    private val locationPermissionLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()) {
        AppLogger2.log("Main back fron permission intent")
        mainViewModel.showLocationDeniedDialog.value = false
    }

    /**
     * The same instance is kept in this field so onDestroy can remove exactly the listener that
     * onCreate added.
     */
    private val backStackListener: FragmentOnAttachListener = BackStackListener(this)
    private var animateDrawer = true

    private fun handleIntent(intent: Intent) {
        // If the extra is missing, the drawer animates by default. This value is read later by
        // every openDrawer call, including the one from onResume.
        animateDrawer = intent.getBooleanExtra(EXTRA_ANIMATE_DRAWER, true)
        // The drawer opens only when the extra is present and true; null extras or a false value
        // leave it closed.
        if (intent.extras?.getBoolean(EXTRA_OPEN_DRAWER) == true) {
            openDrawer()
        }
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(Gravity.START, animateDrawer)
    }

    /**
     * If the sheet height is positive, the bottom padding is that height minus half the FAB size.
     * For example, 400 minus 28 gives 372. Otherwise bottomMapPadding is used. The list sends
     * zero, the top padding, zero, and then this bottom value.
     */
    override fun updateMapPadding(heightToAdd: Int) {
        (supportFragmentManager.findFragmentByTag("WeShareMapFragment") as WeShareMapFragment).apply {
            var padding = bottomMapPadding
            // Padding is only pushed while the map fragment is attached, but the support button
            // below is updated either way.
            if (isAdded) {
                if (heightToAdd > 0) padding = heightToAdd - (fabHalfSizeLazy.value).toInt()
                AppLogger2.log("new bottom map padding %s ", padding.toString())
                viewModel.mapPaddingSubject.onNext(listOf(
                    0,
                    mapPaddingTopLazy.value.toInt(),
                    0,
                    padding)
                )
            }
        }
        // The call-support button shows only when no sheet height is reported, for example after
        // onDismiss passes 0.
        binding.fabCallSupport.showIf(heightToAdd <= 0)

    }

    override fun showFragment(
        fragment: Fragment,
    ) {
        // The map's sheets report their height through one of two interfaces.
        (fragment as? BottomSheetHost)?.setSheetListener(this)
        (fragment as? HeightAware)?.heightListener = this
        // Replacing under one fixed tag keeps at most one sheet in the container, so onRetry and
        // onDismiss always find the current sheet by that tag.
        supportFragmentManager.beginTransaction().apply {
            withBottomSlideAnimation()
            setReorderingAllowed(true)
            replace(R.id.bottomSheetContainer, fragment, BOTTOM_SHEET_FRAGMENT_TAG)
        }.commit()
        // The reveal transition runs only the first time the container is made visible. Later
        // sheets just slide in through the fragment animation.
        if (binding.bottomSheetContainer.visibility == View.INVISIBLE) {
            TransitionManager.beginDelayedTransition(binding.bottomSheetContainer, null)
            binding.bottomSheetContainer.visibility = View.VISIBLE
        }
    }
    /**
     * This shows the hidden sheet again and asks it to reattach or re-report its height, so the
     * map padding is recomputed.
     */
    override fun onRetry() {
        supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            supportFragmentManager.beginTransaction().apply {
                withBottomSlideAnimation()
                show(it)
            }.commit()
            if (it is BottomSheetHost) it.attachBottomSheet()
            if (it is HeightAware) it.notifyHeightChanged()
        }
    }

    /**
     * This hides the sheet rather than removing it, so onRetry can show it again. Resetting the
     * padding to 0 also brings back the support button.
     */
    override fun onDismiss() {
        supportFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            supportFragmentManager.beginTransaction().apply {
                withBottomSlideAnimation()
                setReorderingAllowed(true)
                hide(it)
            }.commit()
            updateMapPadding(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger2.debug("onCreate called")
        super.onCreate(savedInstanceState)
        // Both observers are added before the layout is set, so they receive every lifecycle event
        // from this creation onward.
        lifecycle.addObserver(mainViewModel)
        lifecycle.addObserver(dialogsHandler.value)
        binding = DataBindingUtil.setContentView<ActivityMapBinding>(this, R.layout.activity_map)
        binding.apply {
            viewModel = mainViewModel
            mapViewModel = this@MainActivity.mapViewModel
            lifecycleOwner = this@MainActivity
        }
        rentalNavigator.setNavigator(this)
        binding.fabList.setOnClickListener { rentalNavigator.showVehicleList(this) }
        // The estimator opens with no address picked yet; the picked one comes back through the route publisher.
        binding.priceEstimatorButton.setOnClickListener {
            startActivity(Intent(this, PriceEstimatorActivity::class.java)
                .putExtra("KEY_PREVIOUSLY_SELECTED_ADDRESS", null as String?)
                .putExtra("KEY_PREVIOUSLY_SELECTED_LOCATION", null as WeLocation?))
        }

        // On recreation the fragment manager restores the map fragment under its tag, so it is
        // added only on the first creation. updateMapPadding looks it up by that same tag.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(true)
                add(R.id.mapContainer, WeShareMapFragment(), "WeShareMapFragment")
            }.commit()
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, CallbackAdapter(this))
        binding.drawerLayout.addDrawerListener(DrawerEventListener(this))
        // This handles the launching intent's extras; later intents arrive through onNewIntent.
        handleIntent(this@MainActivity.intent)
        observeActivityLiveData(mainViewModel.journeyEvents,
            MainActivityEventHandler(this))
        observeActivityLiveData(mainViewModel.priceEstimationUiModel.events,
            PriceEstimationEventHandler(this))
        observeActivityLiveData(mapViewModel.events,
            BannerEventHandler(this))
        mainViewModel.journeyStateEvents.observe(this, ObserverDispatcher(this, 27))
        // A charging station tapped on the map opens its sheet; one no longer selected gives the map
        // back the renting sheet (during a trip the journey's: the first commit's RouteStateCombiner).
        stationSelection = chargingStations.chargingStationRepository.selectedStationStream()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { selected ->
                selected.value?.let { rentalNavigator.showChargingStation(supportFragmentManager, it, bottomMapPadding) }
                    ?: rentalNavigator.showRentalContainer(supportFragmentManager, bottomMapPadding)
            }
        lifecycle.addObserver(SnackBarContextHelper(snackBarController.value, window,
            binding.drawerLayout, resources, true))
        lifecycle.addObserver(brazeObserver)

        supportFragmentManager.apply {
            addFragmentOnAttachListener(backStackListener)
        }

    }

    /**
     * This releases everything onCreate registered with shared objects, so the navigator and
     * station stream hold no reference to this destroyed activity.
     */
    override fun onDestroy() {
        rentalNavigator.removeNavigator(this)
        rentalNavigator.clearSheet()
        supportFragmentManager.removeFragmentOnAttachListener(backStackListener)
        stationSelection?.dispose()
        super.onDestroy()

    }

    /**
     * setIntent makes later getIntent calls return this newest intent instead of the original
     * launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            handleIntent(it)
            setIntent(it)
        }
    }

    override fun onResume() {
        AppLogger2.log("onResume called")
        super.onResume()
        if (bottomSheetState?.state == TapTargetPrompt.STATE_REVEALED) {
            openDrawer()
        }

    }

    /**
     * This closes the package selector's dialog and pops its sheet before stopping, so it is not
     * kept across a stop.
     */
    override fun onStop() {
        dismissPackageSelector()
        super.onStop()

    }

    private fun dismissPackageSelector() {
        supportFragmentManager.apply {
            findFragmentByTag("packageSelectorSheet")?.let {
                if (it is ChoosePackageFragment) it.getViewModel().dialog?.dismiss()
                // popBackStackImmediate can throw once the fragment manager has saved its state.
                // Any throwable is logged and ignored so that stopping still completes.
                try {
                    popBackStackImmediate("packageSelectorSheet",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } catch (ignored: Throwable) {
                    AppLogger2.debug("dismissPackageSelector catched")
                }
            }
        }
    }
    companion object {
        private const val EXTRA_OPEN_DRAWER: String = "extra_open_drawer"
        private const val EXTRA_ANIMATE_DRAWER: String = "extra_animate_drawer"
        private const val BOTTOM_SHEET_FRAGMENT_TAG: String = "BOTTOM_SHEET_FRAGMENT_TAG"
        /**
         * CLEAR_TOP removes activities above an existing instance in the task. The drawer extras
         * reach handleIntent through either onCreate or onNewIntent.
         */
        fun createIntent(context: Context, openDrawer: Boolean, animateDrawer: Boolean): Intent =
            Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(EXTRA_OPEN_DRAWER, openDrawer)
                putExtra(EXTRA_ANIMATE_DRAWER, animateDrawer)
            }
    }
}
