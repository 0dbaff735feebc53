/*
 * Routes the rental screens in three ways: activity helpers start screens from a Context, dialog
 * helpers show tagged dialogs on a FragmentManager, and sheet helpers hand fragments to a
 * registered FragmentHost. setNavigator and removeNavigator bind and unbind that host.
 * currentSheet remembers the last sheet requested, so a repeat request for the same sheet is
 * ignored. Each sheet helper first dismisses any locking progress dialog, while showing locking
 * progress clears the recorded sheet.
 */
package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.we.weshare.b2bregistration.B2bSignupActivity
import com.we.weshare.co2savings.ui.RentalSummaryActivity
import com.we.weshare.featureconfigs.ui.DebugSettingsActivity
import com.we.weshare.priceestimator.results.EstimationResultsFragment
import com.we.weshare.rental.bottomsheet.action.carsleeping.InReservationSleepingDialog
import com.we.weshare.rental.bottomsheet.action.endrental.locking.LockingProgressDialogFragment
import com.we.weshare.rental.bottomsheet.cancelation.CancelReservationDialogFragment
import com.we.weshare.rental.bottomsheet.chargingstation.ChargingStationFragment
import com.we.weshare.rental.bottomsheet.container.RentalContainerFragment
import com.we.weshare.rental.listview.VehicleListActivity
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.rental.outage.OutageHelpActivity
import com.we.weshare.rental.outage.OutageHelpInStopoverActivity
import com.we.weshare.rental.outage.OutageLockCarActivity

class RentalNavigatorImpl : RentalNavigator {
    /**
     * Host for sheet fragments; while it is null, sheet requests still update currentSheet but
     * nothing is shown.
     */
    private var navigator: FragmentHost? = null
    /**
     * Last sheet requested, used to skip duplicate requests; clearSheet and showLockingProgress
     * reset it to null.
     */
    var currentSheet: SheetState? = null

    override fun showDebugSettings(context: Context) = context.startActivity(Intent(context, DebugSettingsActivity::class.java))

    override fun showVehicleList(context: Context) = context.startActivity(Intent(context, VehicleListActivity::class.java))

    /**
     * Assigning FLAG_ACTIVITY_NEW_TASK replaces any earlier flags before CLEAR_TOP is added, and
     * the token travels under the extra_token key.
     */
    override fun openB2bSignup(context: Context, token: String) = context.startActivity(Intent(context, B2bSignupActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        putExtra("extra_token", token)
    })

    override fun showOutageHelp(context: Context) = context.startActivity(Intent(context, OutageHelpActivity::class.java))

    override fun showOutageLockCar(context: Context) = context.startActivity(Intent(context, OutageLockCarActivity::class.java))

    override fun showOutageHelpInStopover(context: Context) = context.startActivity(Intent(context, OutageHelpInStopoverActivity::class.java))

    override fun showCancelReservation(fragmentManager: FragmentManager, vehicleUnresponsive: Boolean, selectNearestVehicle: Boolean) {
        val tag = "CancelReservationDialogFragment"
        // The tag lookup keeps a second cancel dialog from stacking on one that is already added.
        if (fragmentManager.findFragmentByTag(tag) == null) {
            CancelReservationDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("tag vehicle unresponsive", vehicleUnresponsive)
                    putBoolean("select nearest vehicle key", selectNearestVehicle)
                }
            }.show(fragmentManager, tag)
        }
    }

    /**
     * Unlike showSleepingDialogIfNeeded, this adds a new sleeping dialog on every call; only the
     * cancel dialog is guarded, by its own tag, and it is set to select the nearest vehicle.
     */
    override fun showSleepingDialog(fragmentManager: FragmentManager, vehicleUnresponsive: Boolean) {
        showCancelReservation(fragmentManager, vehicleUnresponsive, true)
        InReservationSleepingDialog().show(fragmentManager, "InReservationSleepingDialog")
    }

    override fun showSleepingDialogIfNeeded(fragmentManager: FragmentManager, forceSleep: Boolean, vehicleUnresponsive: Boolean) {
        // With forceSleep, an existing start_rental_vehicle_sleeping_dialog suppresses both
        // dialogs; otherwise only the InReservationSleepingDialog tag check applies.
        if (forceSleep && fragmentManager.findFragmentByTag("start_rental_vehicle_sleeping_dialog") != null) return
        if (fragmentManager.findFragmentByTag("InReservationSleepingDialog") == null) {
            showCancelReservation(fragmentManager, vehicleUnresponsive, true)
            InReservationSleepingDialog().show(fragmentManager, "InReservationSleepingDialog")
        }
    }

    override fun showRentalSummary(context: Context, journey: Journey, extra: String?) = context.startActivity(Intent(context, RentalSummaryActivity::class.java).apply {
        putExtra("FINISHED_JOURNEY", journey)
        putExtra("CITY_NAME", extra)
        // NEW_TASK lets this start from a non-activity Context, which Android requires for such
        // launches.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })

    override fun clearSheet() { currentSheet = null }

    override fun setNavigator(navigator: FragmentHost) { this.navigator = navigator }

    /**
     * Opens the store page for this app's own package through an ACTION_VIEW intent.
     */
    override fun openPlayStore(context: Context) { val uri = Uri.parse("https://play.google.com/store/apps/details?id=${context.packageName}"); context.startActivity(Intent("android.intent.action.VIEW", uri)) }

    override fun showLockingProgress(fragmentManager: FragmentManager) {
        val tag = "LockingProgressDialog"
        if (fragmentManager.findFragmentByTag(tag) == null) LockingProgressDialogFragment().show(fragmentManager, tag)
        // Asks the host to dismiss and drops currentSheet, so the next sheet request is not
        // skipped as a duplicate.
        navigator?.onDismiss()
        currentSheet = null
    }

    override fun showChargingStation(fragmentManager: FragmentManager, station: ChargingStation, padding: Int) {
        dismissLockingProgress(fragmentManager)
        val cur = currentSheet
        // The check uses data-class equality on the station, so an equal but distinct station
        // object is also skipped.
        if (cur is SheetState.StationSheet && cur.station == station) return
        val fragment = ChargingStationFragment().apply { arguments = Bundle(2).apply { putParcelable("charging_station", station); putInt("navigation_bar_padding", padding) } }
        navigator?.showFragment(fragment)
        currentSheet = SheetState.StationSheet(station)
    }

    override fun showRentalContainer(fragmentManager: FragmentManager, padding: Int) {
        dismissLockingProgress(fragmentManager)
        // RentalContainerSheet is a single object, so any recorded container sheet blocks another
        // one.
        if (currentSheet is SheetState.RentalContainerSheet) return
        val fragment = RentalContainerFragment().apply { arguments = Bundle(1).apply { putInt("navigation_bar_padding", padding) } }
        navigator?.showFragment(fragment)
        currentSheet = SheetState.RentalContainerSheet
    }

    override fun showEstimationResults(fragmentManager: FragmentManager, estimation: JourneyPriceEstimation, padding: Int) {
        dismissLockingProgress(fragmentManager)
        val cur = currentSheet
        // Comparing against a fresh EstimationSheet uses data-class equality and skips only when
        // the recorded sheet holds an equal estimation.
        if (cur == SheetState.EstimationSheet(estimation)) return
        val fragment = EstimationResultsFragment().apply { arguments = bundleOf("KEY_ESTIMATION" to estimation, "KEY_NAVIGATION_BAR_PADDING" to padding) }
        navigator?.showFragment(fragment)
        currentSheet = SheetState.EstimationSheet(estimation)
    }

    override fun openMap(context: Context, fromRoot: Boolean, skipIntroFlow: Boolean) = context.startActivity(MainActivity.createIntent(context, fromRoot, skipIntroFlow))

    /**
     * Unbinds only when the given host equals the bound one, so a stale host cannot clear a newer
     * registration.
     */
    override fun removeNavigator(navigator: FragmentHost) { if (this.navigator == navigator) this.navigator = null }

    /**
     * Back goes to the host's onRetry only when no sheet is recorded; with a sheet present it does
     * nothing here.
     */
    override fun handleBack() { if (currentSheet != null) return; navigator?.onRetry() }

    /**
     * Dismisses the dialog that showLockingProgress added, if one is present under its tag;
     * otherwise does nothing.
     */
    fun dismissLockingProgress(fragmentManager: FragmentManager) {
        val fragment: BottomSheetDialogFragment? = fragmentManager.findFragmentByTag("LockingProgressDialog") as LockingProgressDialogFragment?
        fragment?.dismiss()
    }

    /**
     * Records which sheet is shown; the data classes carry the value used for duplicate checks and
     * override toString with custom text.
     */
    sealed class SheetState {
        data class StationSheet(val station: ChargingStation) : SheetState() {
            override fun toString() = "StationBottomSheet(station=$station)"
        }
        data class EstimationSheet(val estimation: JourneyPriceEstimation) : SheetState() {
            override fun toString() = "PriceEstimationBottomSheet(estimation=$estimation)"
        }
        object RentalContainerSheet : SheetState()
    }
}
