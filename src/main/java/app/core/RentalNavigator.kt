/*
 * Declares the rental navigation calls, grouped by what they take: the Context calls, the
 * FragmentManager calls that show dialogs and sheets, and setNavigator and removeNavigator, which
 * register and remove the FragmentHost.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentManager

/**
 * The renting part's navigation (RentalNavigatorImpl): its screens and dialogs, and the bottom
 * sheets it shows in the registered [FragmentHost] (the map).
 */
interface RentalNavigator {
    fun showDebugSettings(context: Context)
    fun showVehicleList(context: Context)
    fun openB2bSignup(context: Context, token: String)
    fun showOutageHelp(context: Context)
    fun showOutageLockCar(context: Context)
    fun showOutageHelpInStopover(context: Context)
    /**
     * vehicleUnresponsive is also taken by both sleeping dialog calls below, so a caller passes it
     * the same way to each.
     */
    fun showCancelReservation(fragmentManager: FragmentManager, vehicleUnresponsive: Boolean, selectNearestVehicle: Boolean)
    fun showSleepingDialog(fragmentManager: FragmentManager, vehicleUnresponsive: Boolean)
    fun showSleepingDialogIfNeeded(fragmentManager: FragmentManager, forceSleep: Boolean, vehicleUnresponsive: Boolean)
    fun showRentalSummary(context: Context, journey: Journey, extra: String?)
    fun clearSheet()
    fun setNavigator(navigator: FragmentHost)
    fun openPlayStore(context: Context)
    fun showLockingProgress(fragmentManager: FragmentManager)
    /**
     * padding is an Int passed with this sheet request, as with showRentalContainer and
     * showEstimationResults.
     */
    fun showChargingStation(fragmentManager: FragmentManager, station: ChargingStation, padding: Int)
    fun showRentalContainer(fragmentManager: FragmentManager, padding: Int)
    fun showEstimationResults(fragmentManager: FragmentManager, estimation: JourneyPriceEstimation, padding: Int)
    fun openMap(context: Context, fromRoot: Boolean, skipIntroFlow: Boolean)
    fun removeNavigator(navigator: FragmentHost)
    fun handleBack()
}
