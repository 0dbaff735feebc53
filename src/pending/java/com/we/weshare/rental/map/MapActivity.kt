/*
 * Hosts the rental map screen: it binds the layout, adds the map fragment once, and swaps, shows
 * or hides one tagged bottom-sheet fragment while keeping the map's bottom padding and the support
 * button in step with it. Dependencies come from Koin. The view model and dialogs handler become
 * lifecycle observers before the layout is bound. The presenter is attached in onCreate and
 * detached and released in onDestroy. Intent extras decide whether the drawer opens and whether it
 * animates, both on creation and on a new intent, and view-model events flow to observer objects
 * that receive this activity.
 */
package com.we.weshare.rental.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentOnAttachListener
import androidx.fragment.app.commit
import com.we.weshare.R
import com.we.weshare.design.view.SnackBarContextHelper
import com.we.weshare.rental.map.util.dialogs.MapDialogsHandler
import common.ActivityCallbacks
import common.ActivityMapBinding
import common.BackStackListener
import common.BaseActivity
import common.BottomSheetFragment
import common.BottomSheetState
import common.DrawerStateListener
import common.JourneyEventObserver
import common.LocationSettingsContract
import common.Logger
import common.MapControls
import common.MapEventObserver
import common.MapNavigator
import common.MapPresenter
import common.NotificationManager
import common.PriceEstimationObserver
import common.Settings
import common.SummaryMapper
import common.TrackingService
import common.TransitionHelper
import common.applyBottomSheetTransition
import common.observe
import common.setVisibility
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MapActivity : BaseActivity(), MapNavigator, ActivityCallbacks {
    private val notificationManager by inject<NotificationManager>()

    private val trackingService by inject<TrackingService>()

    private val viewModel by viewModel<MapActivityViewModel>()

    private val mapControls by viewModel<MapControls>()

    private val presenter: MapPresenter by inject()

    private val settings: Settings by inject()

    fun getViewModel(): MapActivityViewModel {
        return viewModel
    }

    /**
     * Built on first access, in onCreate, with this activity's view model passed as its injection
     * parameter.
     */
    private val dialogsHandler: MapDialogsHandler by inject { parametersOf(this.getViewModel()) }


    /**
     * Controls whether openDrawer animates; each handled intent sets it again, and it defaults to
     * true when the extra is absent.
     */
    private var animateDrawer: Boolean = true

    /**
     * Assigned in onCreate, so any earlier use, such as openDrawer, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMapBinding

    /**
     * Only read in onResume; while it is null that check is skipped.
     */
    var bottomSheetState: BottomSheetState? = null

    companion object {

        private const val EXTRA_OPEN_DRAWER = "extra_open_drawer"
        private const val EXTRA_ANIMATE_DRAWER = "extra_animate_drawer"
        private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"

        /**
         * NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes activities
         * stacked above an existing instance; handleIntent reads the two booleans back.
         */
        fun createIntent(context: Context, openDrawer: Boolean, animateDrawer: Boolean): Intent {
            val intent = Intent(context, MapActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra(EXTRA_OPEN_DRAWER, openDrawer)
            intent.putExtra(EXTRA_ANIMATE_DRAWER, animateDrawer)
            return intent
        }
    }

    /**
     * The animation flag is stored before openDrawer runs, so one intent controls both. A missing
     * open-drawer extra counts as false: openDrawer=false, animateDrawer=false leaves the drawer
     * closed and stores false.
     */
    fun handleIntent(intent: Intent) {
        animateDrawer = intent.getBooleanExtra(EXTRA_ANIMATE_DRAWER, true)
        if (intent.extras?.getBoolean(EXTRA_OPEN_DRAWER) == true) {
            openDrawer()
        }
    }

    fun openDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START, animateDrawer)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d("onCreate called")
        super.onCreate(savedInstanceState)

        // Registered before setContentView so they get lifecycle callbacks from creation; touching
        // dialogsHandler here also triggers its injection.
        lifecycle.addObserver(getViewModel())
        lifecycle.addObserver(dialogsHandler)

        // Giving the binding a lifecycle owner lets LiveData-backed layout expressions update.
        // binding must be assigned before handleIntent, which may call openDrawer.
        with(DataBindingUtil.setContentView<ActivityMapBinding>(
            this,
            R.layout.activity_map
        )) {
            viewModel = this@MapActivity.getViewModel()
            mapControls = this@MapActivity.mapControls
            lifecycleOwner = this@MapActivity
            binding = this
        }

        presenter.attach(this)

        // Only on a fresh start: after recreation the fragment manager restores the map fragment
        // itself, so adding it again would duplicate it. setBottomPadding looks the fragment up by
        // this tag.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    R.id.mapContainer,
                    WeShareMapFragment(),
                    "WeShareMapFragment",
                )
            }
        }

        val drawerStateListener = DrawerStateListener(this)
        binding.drawerLayout.addDrawerListener(drawerStateListener)

        handleIntent(intent)

        observe(getViewModel().mapEvents, MapEventObserver(this))

        observe(getViewModel().priceEstimationUiModel.state, PriceEstimationObserver(this))

        getViewModel().journeyEvents.observe(this, JourneyEventObserver(this))

        lifecycle.addObserver(
            SnackBarContextHelper(
                notificationManager,
                window,
                binding.drawerLayout,
                resources,
                true
            )
        )

        // The same listener instance is removed in onDestroy.
        supportFragmentManager.addFragmentOnAttachListener(backStackListener)
    }

    fun getPresenter(): MapPresenter {
        return presenter
    }

    override fun onDestroy() {
        // Teardown runs before super.onDestroy: the presenter is detached and released, then the
        // attach listener is removed.
        getPresenter().detach(this)
        getPresenter().release()
        supportFragmentManager.removeFragmentOnAttachListener(backStackListener)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // A null intent is ignored. Otherwise the extras are applied and stored, so later
        // getIntent calls see the newest one.
        if (intent != null) {
            handleIntent(intent)
            setIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()

        // Braze registration lasts from onResume to onPause: it is registered before
        // super.onResume and unregistered after super.onPause.
        getViewModel()
            .brazeService.unregister(this)
    }

    override fun onResume() {
        Logger.i("onResume called")

        getViewModel().brazeService.register(this)

        super.onResume()

        // The drawer opens only when the stored state's value equals 2.
        if (bottomSheetState?.state == 2) {
            openDrawer()
        }
    }

    /**
     * Any fragment that is not a BottomSheetFragment throws ClassCastException. The sheet gets
     * this activity as navigator, then replaces whatever the container holds under the shared tag,
     * so show and hide always act on the latest sheet.
     */
    override fun addBottomSheet(fragment: Fragment) {
        with(fragment as BottomSheetFragment) {
            attachNavigator(this@MapActivity)

            supportFragmentManager.commit {
                applyBottomSheetTransition()
                setReorderingAllowed(true)
                replace(
                    R.id.bottomSheetContainer,
                    fragment,
                    BOTTOM_SHEET_FRAGMENT_TAG
                )
            }

            // An invisible container is revealed with a delayed transition; if it is already
            // visible, only the fragment swap animates.
            if (binding.bottomSheetContainer.visibility == View.INVISIBLE) {
                TransitionHelper.beginDelayedTransition(binding.bottomSheetContainer, null)
                binding.bottomSheetContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Returns early when no sheet has been added. After the commit is scheduled, onShown is called
     * on the sheet found under the tag.
     */
    override fun showBottomSheet() {
        val fragmentTransaction = supportFragmentManager
            .findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
            supportFragmentManager.beginTransaction()
                .apply {
                    applyBottomSheetTransition()
                    show(it)
                }
        } ?: return
        fragmentTransaction.commit()
        (supportFragmentManager
            .findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG) as? BottomSheetFragment)?.onShown()
    }

    override fun hideBottomSheet() {
        val fragmentTransaction = supportFragmentManager
            .findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)?.let {
                supportFragmentManager.beginTransaction()
                    .apply {
                        applyBottomSheetTransition()
                        setReorderingAllowed(true)
                        hide(it)
                    }
        } ?: return
        fragmentTransaction.commit()
        // Padding 0 with adjusted=true sets the map's bottom padding to 0 and makes the support
        // button visible.
        setBottomPadding(0, true)
    }

    /**
     * A missing map fragment fails the cast with an exception. Padding is published as left, top,
     * right, bottom. For example, adjusted 300 with an offset of 40 gives 260, adjusted -5 gives
     * 0, and unadjusted -5 stays -5.
     */
    override fun setBottomPadding(newBottomPadding: Int, adjusted: Boolean) {
        supportFragmentManager.findFragmentByTag("WeShareMapFragment").let {
            with((it as WeShareMapFragment)) {
                if (isAdded) {
                    val finalPadding = if (adjusted) {
                        if (newBottomPadding > 0) {
                            newBottomPadding - bottomPaddingOffset.value
                        } else {
                            0
                        }
                    } else {
                        newBottomPadding
                    }
                    Logger.i("new bottom map padding %s ", finalPadding)
                    viewModel.mapPadding.onNext(listOf(0, topPadding.value, 0, finalPadding))
                }
            }
        }

        // Uses the raw value rather than finalPadding: the button shows whenever no positive
        // padding was requested.
        binding.fabCallSupport.setVisibility(newBottomPadding <= 0)
    }


    /**
     * Created as a field initializer because result launchers must be registered before the
     * activity reaches STARTED.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        LocationSettingsContract(),
        SummaryMapper(this)
    )

    /**
     * Kept in a single field so onCreate and onDestroy add and remove the same instance.
     */
    private val backStackListener: FragmentOnAttachListener = BackStackListener(this)
}
