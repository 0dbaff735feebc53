package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import com.we.weshare.core.model.DriversLicenseType

/**
 * The app's session services that screens take from Koin (navigation to other screens, links).
 * Members come in with the screens that call them.
 */
interface AppSession {
    fun openHome(activity: Activity)

    /** The support chat (outage help); its screen is in no file. */
    fun openSupportChat(activity: Activity)

    /** The FAQs (outage help): the help screen. */
    fun openFaqs(activity: Activity)

    /** The help screen has nothing to open (FaqEvent.Idle). */
    fun handleIdle(activity: Activity)

    /** A help item's page. */
    fun openFaq(activity: Activity, link: String)

    fun openVehicleOnboarding(activity: Activity, vehicle: OnboardingVehicle)

    fun openChargingOnboarding(activity: Activity, vehicle: OnboardingVehicle)
    /** The intent the sign-in flow delivers its authorization response to. */
    fun completionIntent(context: Context): PendingIntent
    /** The welcome screen, where a user signs in or up (skippable: the user may go on without). */
    fun openWelcome(context: Context, skippable: Boolean, checkForPromotions: Boolean)
    /** The home screen, the map; fromRoot clears the task below it. */
    fun openMain(context: Context, fromRoot: Boolean)
    fun openMarketingActivity(activity: Activity)

    fun openAnalyticsActivity(activity: Activity)

    fun openTermsLink(activity: Activity, url: String)

    fun openPrivacyLink(activity: Activity, url: String)
    /** Ends a flow of screens (the free rides offer after sign-up): the map from the root. */
    fun finishFlow(activity: Activity)
    /** The home screen (the map); fromRoot clears the task below it. */
    fun open(activity: Activity, fromRoot: Boolean)

    /** The damage report (a help tag's report-damage action): the list of the journey vehicle's damages. */
    fun finishRedirect(activity: Activity)
    fun openImprintLink(activity: Activity, url: String)
    /** The email sign-up (a new user's first step when the app signs up by itself). */
    fun navigateToSignUp(activity: Activity)
    /** The log-in screen of a user who has an account. */
    fun navigateToSignIn(activity: Activity)
    fun openLearnMore(activity: Activity, url: String)
    /** The welcome screen is skipped: on to the map. */
    fun completeOnboarding(activity: Activity)
    fun navigateToMain(activity: Activity)
    /** The screen that waits for the sign-in the magic link sent to [email] starts. */
    fun navigateToMagicLink(activity: Activity, email: String)
    /** The screen that tells [email]'s user the sign-in succeeded, then goes to the map. */
    fun navigateToSignInSuccess(activity: Activity, email: String)
    /** The business-profile invitation screen for an invitation link's token. */
    fun openB2bSignup(context: Context, token: String)
    /** Signs the user out: the start screen opens in a new task. */
    fun signOut(activity: Activity)
    /** Leaves the registration for the map (a signed-in account that exists, or a failed sign-in). */
    fun dismiss(activity: Activity)
    /** Leaves a flow for the map: from the root as [dismiss], or (false) back to the map it was opened from. */
    fun dismiss(activity: Activity, fromRoot: Boolean)
    /** The address step of the registration, after the terms are accepted. */
    fun openAddressSuggestion(activity: Activity, args: AddressSuggestionArgs)
    /** The manual address step, to check or complete the address of [input]. */
    fun startVerification(activity: Activity, input: AddressFlowInput)
    /** The phone step of the registration, with the address of the manual address step. */
    fun startFlow(activity: Activity, input: EnterPhoneActivityInput)
    /** After the phone step created the account: on to the marketing consent. */
    fun navigateAfterSignIn(activity: Activity)
    /** The registration's marketing consent was dismissed: the registration is left for the map. */
    fun onDismissed(activity: Activity)
    /** The city's privacy policy, from the registration's marketing consent. */
    fun openPrivacyPolicy(context: Context, url: String)
    /** The identity check of a registration, for the chosen driving-licence type. */
    fun openIdentityVerification(context: Context, dlType: DriversLicenseType)
    /** The registration's payment step (adyenPaymentVerification), after the identity step. */
    fun openPayment(activity: Activity)
    /** The identity check of a driving-licence revalidation, for the chosen type. */
    fun openIdentityVerificationRevalidation(context: Context, dlType: DriversLicenseType)
    /** The WeShare+ activation confirmation (hasFreeMonth: a first subscription's free month). */
    fun showSuccess(activity: Activity, hasFreeMonth: Boolean)
    /** The WeShare+ cancellation confirmation with the day the subscription ends. */
    fun showCancellation(activity: Activity, estimatedCycleEnd: java.util.Date)
    /** The redeem-promo screen for a result under [requestCode] (returnPromotion: it hands back the promotion's amount). */
    fun navigateForResult(activity: Activity, returnPromotion: Boolean, requestCode: Int)
    /** The redeem-promo screen (the go-to/redeem link). */
    fun openRedeemPromo(activity: Activity)
    /** The refer-a-friend screen, free rides (the go-to/refer-friend link). */
    fun openFreeRides(activity: Activity)
    /** The end-rental sheet's request (no journey ends outside the parking zone; isCancel: a booking). */
    fun endRental(isOutsideParkingZone: Boolean, isCancel: Boolean)
    /** The locking sheet has closed. */
    fun close()
    /** The outage help (the map's outage alert: need help). */
    fun openHelp(activity: Activity)
    /** The help screen (the renting sheet's help button). */
    fun requestLocation(activity: Activity)
    /** A web page (the map's FAQ links). */
    fun openUrl(context: Context, url: String)
    /** The map's update dialog was confirmed: the app's page in the store. */
    fun navigateAfterDialog(activity: Activity)
    /** The summary of a finished [journey] in [cityName] (the map's journey action). */
    fun onShowRentalSummary(activity: Activity, journey: Journey, cityName: String)
    // The map's journey actions (MainActivityEventHandler); the dialogs' lambdas post most of them.
    /** The credit success dialog's continue (OpenHomeLambda): the home screen. */
    fun onCompleted(activity: Activity)
    /** A promotion's registration step: the identity check in progress. */
    fun onArrived(activity: Activity)
    fun onParked(activity: Activity)
    /** Right after the newbie-check dialog is shown. */
    fun onLocked(activity: Activity)
    /** A promotion's registration step: the identity check done. */
    fun onUnlocked(activity: Activity)
    /** A promotion's registration step: the payment step not started. */
    fun onLoading(activity: Activity)
    /** A charging reward was granted: its reward screen. */
    fun onStartChargingReward(activity: Activity, reward: PermissionRequest.PlugCarOnboardingComplete)
    fun onCancelled(activity: Activity)
    fun onError(activity: Activity)

    /** The estimate sheet's register button (AppHelper.handleNavigationAction). */
    fun startRegistration(activity: Activity)
    /** The registration steps RegistrationController picks (identity not started, payment, in progress, failed, video call). */
    fun showIdleStep(activity: Activity)
    fun showOpenStep(activity: Activity)
    fun showBackStep(activity: Activity)
    fun showDoneStep(activity: Activity)
    fun showCloseStep(activity: Activity)
    fun showAgreement(fragment: androidx.fragment.app.Fragment, mode: UpdateMode)
    fun dismissDialog(activity: Activity)
    fun showLicenseRevalidation(activity: Activity, finishActivity: Boolean)
    fun showLicenseRejection(activity: Activity)
    fun showVideoCall(activity: Activity)

    // The side menu's items (MenuFragment): the screens their events name.
    fun openSubscription(activity: Activity)
    fun openTripHistory(activity: Activity, business: Boolean)
    fun openPersonalData(activity: Activity)
    fun openCredits(activity: Activity)
    fun openLegal(activity: Activity)
    /** In a licence revalidation the chosen type goes on to the revalidation's confirmation. */
    fun openLicenceTypeSelection(activity: Activity, inRevalidation: Boolean = false)

    // The damage list: its report button opens the area picker with the damage counts per side.
    fun sendRedirectParams(activity: Activity, sideToDamageCount: HashMap<VehiclePosition, String>, reportData: CollectDamageResult)
}
