/*
 * Presents one object that implements AppNavigator and fifteen narrower navigation, launching and
 * lifecycle interfaces, and answers every call by passing its arguments unchanged to the injected
 * collaborator of the matching type. Callers can hold the router through any one of those
 * interfaces, while the real work is spread over separate implementations supplied at
 * construction. The router keeps no state besides those fifteen references, so it imposes no call
 * order of its own; any ordering rules belong to the collaborators. Each method makes exactly one
 * delegate call, and only buildPendingIntent returns a value.
 */
package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.we.weshare.account.data.ActionStatus
import com.we.weshare.core.model.DriversLicenseType
import java.util.Date
import java.util.HashMap

/**
 * Each constructor parameter is typed by one of the implemented interfaces, so the class both is
 * and wraps a FragmentNavigator, a ScreenNavigator and so on; AppNavigator is the only listed
 * supertype with no matching parameter. Swapping a collaborator changes behaviour only for the
 * methods forwarded to it, and adding a member to any of these interfaces needs a new forwarding
 * override here before the class compiles again.
 */
class LicenseRevalidationRouter(
    private val fragmentNavigator: FragmentNavigator,
    private val lifecycleListener: LifecycleListener,
    private val fragmentLifecycleListener: FragmentLifecycleListener,
    private val activityNavigator2: ScreenNavigator,
    private val activityNavigator: ActivityNavigator,
    private val authenticationNavigator: AuthenticationNavigator,
    private val activityCallbacks: ActivityCallbacks,
    private val activityLauncher: ActivityLauncher,
    private val activityHelper: ActivityHelper,
    private val activityLauncher2: DamageReportLauncher,
    private val reservationNavigator: ReservationNavigator,
    private val exitNavigator: ExitNavigator,
    private val vehicleNavigator: VehicleNavigator,
    private val reportNavigator: ReportNavigator,
    private val dlRevalidationNavigationController: DlRevalidationNavigationController,
) : AppNavigator,
    FragmentNavigator,
    LifecycleListener,
    FragmentLifecycleListener,
    ScreenNavigator,
    ActivityNavigator,
    AuthenticationNavigator,
    ActivityLauncher,
    ActivityCallbacks,
    ActivityHelper,
    DamageReportLauncher,
    ReservationNavigator,
    ExitNavigator,
    VehicleNavigator,
    DlRevalidationNavigationController,
    ReportNavigator {
    /**
     * Activity creation, resume and destruction go to fragmentLifecycleListener, while
     * onActivityStarted and onActivityStopped go to lifecycleListener and onPause, onResume,
     * onStop and onDestroy go to activityCallbacks, so similar-looking callbacks reach three
     * different collaborators.
     */
    override fun onActivityCreated(activity: Activity) {
        fragmentLifecycleListener.onActivityCreated(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        fragmentLifecycleListener.onActivityResumed(activity)
    }

    /**
     * The permission event is handed on as received; the router does not inspect which
     * ShowPlugUnplug instance it gets, and activityLauncher is used by no other method.
     */
    override fun launch(
        activity: Activity,
        showPlugUnplugEvent: PermissionRequest.ShowPlugUnplug,
    ) {
        activityLauncher.launch(activity, showPlugUnplugEvent)
    }

    /**
     * Visibility, result and the short-form lifecycle callbacks all share activityCallbacks, so
     * any state they depend on lives in that one collaborator.
     */
    override fun setVisible(
        activity: Activity,
        value: Boolean,
    ) {
        activityCallbacks.setVisible(activity, value)
    }

    /**
     * reset, clearBackStack, setHost, removeHost and the fragment screens all reach the same
     * fragmentNavigator, so a host registered through setHost is kept inside that collaborator and
     * not in the router.
     */
    override fun reset() {
        fragmentNavigator.reset()
    }

    /**
     * Every license revalidation screen, plus the license dialog's cancelability, goes to
     * dlRevalidationNavigationController and takes an AppCompatActivity, whereas most other
     * methods accept a plain Activity.
     */
    override fun showLicenseStatus(
        activity: AppCompatActivity,
        status: ActionStatus,
    ) {
        dlRevalidationNavigationController.showLicenseStatus(activity, status)
    }

    override fun showLoading(context: Context) {
        fragmentNavigator.showLoading(context)
    }

    override fun showTimeout(context: Context) {
        fragmentNavigator.showTimeout(context)
    }

    /**
     * lockOrientation and unlockOrientation both go to activityHelper; the router does not check
     * that locks and unlocks are balanced.
     */
    override fun lockOrientation(activity: Activity) {
        activityHelper.lockOrientation(activity)
    }

    /**
     * The redirect, payment-app and damage-photo operations all go to activityLauncher2, the
     * DamageReportLauncher.
     */
    override fun finishRedirect(activity: Activity) {
        activityLauncher2.finishRedirect(activity)
    }

    /**
     * Both vehicle screens go to vehicleNavigator; this one takes an Activity while showVehicle
     * takes any Context.
     */
    override fun showVehicleDetails(
        activity: Activity,
        onboardingVehicle: OnboardingVehicle,
    ) {
        vehicleNavigator.showVehicleDetails(activity, onboardingVehicle)
    }

    override fun showDriversLicenseDialog(activity: AppCompatActivity, dlType: DriversLicenseType) {
        dlRevalidationNavigationController.showDriversLicenseDialog(activity, dlType)
    }

    /**
     * The router does not copy the Date, so the same instance the caller holds reaches
     * reservationNavigator.
     */
    override fun showReservationEnd(
        activity: Activity,
        estimatedCycleEnd: Date,
    ) {
        reservationNavigator.showReservationEnd(activity, estimatedCycleEnd)
    }

    /**
     * The token string is forwarded without checks, including when it is empty.
     */
    override fun showToken(
        context: Context,
        token: String,
    ) {
        fragmentNavigator.showToken(context, token)
    }

    override fun showReservation(activity: Activity) {
        reservationNavigator.showReservation(activity)
    }

    /**
     * mode is an unchecked Int here; any range it must fall in is up to fragmentNavigator, and the
     * same holds for showStation and popTo.
     */
    override fun showEstimation(
        fragmentManager: androidx.fragment.app.FragmentManager,
        estimation: JourneyPriceEstimation,
        mode: Int,
    ) {
        fragmentNavigator.showEstimation(fragmentManager, estimation, mode)
    }

    /**
     * Screen-level work such as keep-screen-on, billing, settings, login, verification and the
     * link openers all routes to activityNavigator2, the ScreenNavigator, which handles more
     * methods than any other collaborator except fragmentNavigator.
     */
    override fun setKeepScreenOn(
        activity: Activity,
        enabled: Boolean,
    ) {
        activityNavigator2.setKeepScreenOn(activity, enabled)
    }

    /**
     * The only forwarding method with a result: the PendingIntent built by activityNavigator2 is
     * returned as is, and because nothing here catches exceptions, a failure there reaches the
     * caller directly.
     */
    override fun buildPendingIntent(context: Context): PendingIntent =
        activityNavigator2.buildPendingIntent(context)

    override fun cancelRedirect(activity: Activity) {
        activityLauncher2.cancelRedirect(activity)
    }

    override fun showStation(
        fragmentManager: androidx.fragment.app.FragmentManager,
        station: ChargingStation,
        mode: Int,
    ) {
        fragmentNavigator.showStation(fragmentManager, station, mode)
    }

    override fun onActivityStarted(activity: Activity) {
        lifecycleListener.onActivityStarted(activity)
    }

    override fun finishFlow(activity: Activity) {
        activityNavigator2.finishFlow(activity)
    }

    override fun showLicenseReminder(activity: AppCompatActivity, fromWarning: Boolean) {
        dlRevalidationNavigationController.showLicenseReminder(activity, fromWarning)
    }

    override fun openBilling(
        activity: Activity,
    ) {
        activityNavigator2.openBilling(activity)
    }

    override fun clearBackStack() {
        fragmentNavigator.clearBackStack()
    }

    override fun onDestroy(activity: Activity) {
        activityCallbacks.onDestroy(activity)
    }

    /**
     * dismiss and finishWithResult go to activityNavigator, the ActivityNavigator, not to
     * activityNavigator2.
     */
    override fun dismiss(
        activity: Activity,
    ) {
        activityNavigator.dismiss(activity)
    }

    override fun setReservationVisible(activity: Activity, visible: Boolean) {
        reservationNavigator.setReservationVisible(activity, visible)
    }

    override fun startFlow(
        activity: Activity,
        input: EnterPhoneActivityInput,
    ) {
        activityNavigator2.startFlow(activity, input)
    }

    override fun launchPaymentApp(activity: Activity, resultHandler: ResultLauncher<Intent>) {
        activityLauncher2.launchPaymentApp(activity, resultHandler)
    }

    override fun startPayment(
        activity: Activity,
        feeDetail: FeeDetail,
    ) {
        activityNavigator2.startPayment(activity, feeDetail)
    }

    /**
     * PIN steps, PIN onboarding, PIN setup and authentication launches all go to
     * authenticationNavigator.
     */
    override fun showPinStep(
        activity: Activity,
        step: PinOnboardingStep,
    ) {
        authenticationNavigator.showPinStep(activity, step)
    }

    override fun showPinOnboarding(
        activity: Activity,
        step: PinOnboardingStep,
    ) {
        authenticationNavigator.showPinOnboarding(activity, step)
    }

    override fun onFragmentAttached(
        fragment: Fragment,
        mode: UpdateMode,
    ) {
        fragmentLifecycleListener.onFragmentAttached(fragment, mode)
    }

    override fun onPause(activity: Activity) {
        activityCallbacks.onPause(activity)
    }

    override fun openPermissions(
        activity: Activity,
    ) {
        activityNavigator2.openPermissions(activity)
    }

    override fun finishPinOnboarding(activity: Activity) {
        authenticationNavigator.finishPinOnboarding(activity)
    }

    /**
     * success and resultCode are forwarded as two separate values; the router derives neither from
     * the other.
     */
    override fun finishWithResult(
        activity: Activity,
        success: Boolean,
        resultCode: Int,
    ) {
        activityNavigator.finishWithResult(activity, success, resultCode)
    }

    override fun startVerification(activity: Activity, verificationType: VerificationFlow.Type) {
        activityNavigator2.startVerification(activity, verificationType)
    }

    override fun showLicenseConfirm(activity: AppCompatActivity, fromWarning: Boolean) {
        dlRevalidationNavigationController.showLicenseConfirm(activity, fromWarning)
    }

    override fun openSettings(
        activity: Activity,
    ) {
        activityNavigator2.openSettings(activity)
    }

    override fun unlockOrientation(activity: Activity) {
        activityHelper.unlockOrientation(activity)
    }

    override fun setCancelable(
        fragmentManager: androidx.fragment.app.FragmentManager,
        value: Boolean,
    ) {
        fragmentNavigator.setCancelable(fragmentManager, value)
    }

    override fun showDialog(
        fragmentManager: androidx.fragment.app.FragmentManager,
        replace: Boolean,
        dismissOnFinish: Boolean,
    ) {
        fragmentNavigator.showDialog(fragmentManager, replace, dismissOnFinish)
    }

    /**
     * The link string is passed on unvalidated, as it is for openUrl, openStore and openDeepLink.
     */
    override fun openWebPage(
        activity: Activity,
        link: String,
    ) {
        activityNavigator2.openWebPage(activity, link)
    }

    override fun removeHost(fragmentHost: FragmentHost) {
        fragmentNavigator.removeHost(fragmentHost)
    }

    override fun showLicenseRequired(activity: AppCompatActivity) {
        dlRevalidationNavigationController.showLicenseRequired(activity)
    }

    override fun openSupport(
        activity: Activity,
    ) {
        activityNavigator2.openSupport(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        lifecycleListener.onActivityStopped(activity)
    }

    /**
     * The HashMap reaches activityLauncher2 by reference, so changes either side makes later are
     * visible to the other.
     */
    override fun sendRedirectParams(
        activity: Activity,
        sideToDamageCount: HashMap<DamageArea, String>,
        reportData: CollectDamageResult,
    ) {
        activityLauncher2.sendRedirectParams(activity, sideToDamageCount, reportData)
    }

    override fun showJourneySummary(
        context: Context,
        finishedJourney: Journey,
        cityName: String,
    ) {
        fragmentNavigator.showJourneySummary(context, finishedJourney, cityName)
    }

    override fun setLicenseDialogCancelable(activity: AppCompatActivity, cancelable: Boolean) {
        dlRevalidationNavigationController.setLicenseDialogCancelable(activity, cancelable)
    }

    override fun setHost(fragmentHost: FragmentHost) {
        fragmentNavigator.setHost(fragmentHost)
    }

    override fun onActivityDestroyed(activity: Activity) {
        fragmentLifecycleListener.onActivityDestroyed(activity)
    }

    override fun popTo(
        fragmentManager: androidx.fragment.app.FragmentManager,
        tag: Int,
    ) {
        fragmentNavigator.popTo(fragmentManager, tag)
    }

    override fun showHelp(context: Context) {
        fragmentNavigator.showHelp(context)
    }

    override fun showError(context: Context) {
        fragmentNavigator.showError(context)
    }

    override fun openAccount(activity: Activity) {
        activityNavigator2.openAccount(activity)
    }

    override fun showLicenseExpiry(activity: AppCompatActivity, fromWarning: Boolean) {
        dlRevalidationNavigationController.showLicenseExpiry(activity, fromWarning)
    }

    /**
     * A null value is forwarded as null; the router does not map it to true or false.
     */
    override fun onResult(
        activity: Activity,
        value: Boolean?,
    ) {
        activityCallbacks.onResult(activity, value)
    }

    override fun openStore(
        activity: Activity,
        link: String,
    ) {
        activityNavigator2.openStore(activity, link)
    }

    override fun launchPinOnboarding(
        activity: Activity,
        resultLauncher: ResultLauncher<Intent>,
        step: PinOnboardingStep,
        start: Boolean,
    ) {
        authenticationNavigator.launchPinOnboarding(activity, resultLauncher, step, start)
    }

    /**
     * charging and origin may be null and go unchanged to reportNavigator, which serves no other
     * method.
     */
    override fun launchIntent(
        context: Context,
        launcher: ResultLauncher<Intent>,
        charging: String?,
        origin: WeLocation?,
    ) {
        reportNavigator.launchIntent(context, launcher, charging, origin)
    }

    override fun showIntro(context: Context) {
        fragmentNavigator.showIntro(context)
    }

    override fun showVehicle(
        context: Context,
        onboardingVehicle: OnboardingVehicle,
    ) {
        vehicleNavigator.showVehicle(context, onboardingVehicle)
    }

    override fun showDisclaimer(activity: Activity) {
        activityNavigator2.showDisclaimer(activity)
    }

    override fun sendFeedback(activity: Activity, email: String) {
        activityNavigator2.sendFeedback(activity, email)
    }

    override fun showTerms(
        activity: Activity,
    ) {
        activityNavigator2.showTerms(activity)
    }

    override fun startLicenseFlow(activity: Activity, driversLicenseType: DriversLicenseType) {
        activityNavigator2.startLicenseFlow(activity, driversLicenseType)
    }

    override fun openUrl(
        activity: Activity,
        link: String,
    ) {
        activityNavigator2.openUrl(activity, link)
    }

    /**
     * exitNavigator is used only by this method.
     */
    override fun exitApp(activity: Activity) {
        exitNavigator.exitApp(activity)
    }

    override fun openLocationSettings(activity: Activity) {
        activityNavigator2.openLocationSettings(activity)
    }

    override fun dismissAll(fragmentManager: androidx.fragment.app.FragmentManager) {
        fragmentNavigator.dismissAll(fragmentManager)
    }

    override fun openNotifications(
        activity: Activity,
    ) {
        activityNavigator2.openNotifications(activity)
    }

    override fun showConfirm(
        context: Context,
        hideConfirmButton: Boolean,
        halfScreen: Boolean,
    ) {
        fragmentNavigator.showConfirm(context, hideConfirmButton, halfScreen)
    }

    override fun launchAuthentication(
        activity: Activity,
        resultLauncher: ResultLauncher<Intent>,
        authenticationReason: PinOnboardingStep,
        start: Boolean,
    ) {
        authenticationNavigator.launchAuthentication(activity, resultLauncher, authenticationReason, start)
    }

    override fun showBlocked(context: Context) {
        fragmentNavigator.showBlocked(context)
    }

    override fun startVerificationForResult(
        activity: Activity,
        request: VerificationFlow.Request,
        launcher: ResultLauncher<Intent>,
    ) {
        activityNavigator2.startVerificationForResult(activity, request, launcher)
    }

    override fun openLogin(
        activity: Activity,
        clearTask: Boolean,
        fromOnboarding: Boolean,
    ) {
        activityNavigator2.openLogin(activity, clearTask, fromOnboarding)
    }

    override fun onResume(activity: Activity) {
        activityCallbacks.onResume(activity)
    }

    override fun onStop(activity: Activity) {
        activityCallbacks.onStop(activity)
    }

    /**
     * The ResultLauncher is passed through, so the result of the review arrives wherever the
     * caller registered it, not in the router.
     */
    override fun reviewDamagePhoto(
        activity: Activity,
        imageUri: Uri,
        reportData: CollectDamageResult,
        area: DamageArea,
        resultHandler: ResultLauncher<Intent>,
    ) {
        activityLauncher2.reviewDamagePhoto(activity, imageUri, reportData, area, resultHandler)
    }

    override fun showRevalidationIntro(activity: AppCompatActivity) {
        dlRevalidationNavigationController.showRevalidationIntro(activity)
    }

    override fun launchPinSetup(
        activity: Activity,
        resultLauncher: ResultLauncher<Intent>,
        step: PinOnboardingStep,
    ) {
        authenticationNavigator.launchPinSetup(activity, resultLauncher, step)
    }

    override fun openDeepLink(
        activity: Activity,
        link: String,
    ) {
        activityNavigator2.openDeepLink(activity, link)
    }

    override fun showRevalidationSuccess(activity: AppCompatActivity) {
        dlRevalidationNavigationController.showRevalidationSuccess(activity)
    }

    override fun openHelp(activity: Activity) {
        activityNavigator2.openHelp(activity)
    }

    /**
     * Takes the same replace and dismissOnFinish flags as showDialog and goes to the same
     * fragmentNavigator.
     */
    override fun showBottomSheet(
        fragmentManager: androidx.fragment.app.FragmentManager,
        replace: Boolean,
        dismissOnFinish: Boolean,
    ) {
        fragmentNavigator.showBottomSheet(fragmentManager, replace, dismissOnFinish)
    }
}
