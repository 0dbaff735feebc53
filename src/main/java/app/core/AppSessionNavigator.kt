package app.core

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.we.weshare.core.model.DriversLicenseType
import com.we.weshare.b2bregistration.B2bSignupActivity
import com.we.weshare.help.main.HelpActivity
import com.we.weshare.dlrevalidation.ui.confirmation.DLRevalidationConfirmationActivity
import com.we.weshare.legal.acceptterms.AcceptTermsActivity
import com.we.weshare.registration.consent.MarketingConsentActivity
import com.we.weshare.registration.status.DocumentProcessingActivity
import com.we.weshare.registration.status.RegistrationFailedActivity
import com.we.weshare.legal.analytics.AnalyticsActivity
import com.we.weshare.legal.marketing.MarketingActivity
import com.we.weshare.payment.paymentvalidation.PaymentValidationActivity
import com.we.weshare.promotion.freerides.FreeRidesActivity
import com.we.weshare.promotion.redeempromo.RedeemPromoActivity
import com.we.weshare.rental.map.MainActivity
import com.we.weshare.registration.signin.LogInActivity
import com.we.weshare.registration.signin.SignInSuccessActivity
import com.we.weshare.registration.signin.SignUpActivity
import com.we.weshare.registration.signin.WelcomeActivity
import com.we.weshare.reward.ui.reward.RewardActivity
import com.we.weshare.subscription.view.activation.ActivationSuccessActivity
import com.we.weshare.subscription.view.cancellation.CancellationSuccessActivity
import org.koin.core.context.GlobalContext

/**
 * [AppSession]: opens the app's screens. The screens not in the build yet (the city selection, the vehicle onboarding) are named by class name until they join it.
 */
class AppSessionNavigator : AppSession {

    /**
     * The city selection screen takes the sign-in's response (it hands the intent to the auth
     * state).
     */
    override fun completionIntent(context: Context): PendingIntent = PendingIntent.getActivity(
        context,
        0,
        Intent().setComponent(ComponentName(context, "com.we.weshare.registration.city.CitySelectionActivity")),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
    )

    override fun openWelcome(context: Context, skippable: Boolean, checkForPromotions: Boolean) =
        context.startActivity(WelcomeActivity.createIntent(context, skippable, checkForPromotions, null))

    /** The map. */
    override fun openMain(context: Context, fromRoot: Boolean) =
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(if (fromRoot) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK else 0)
        )

    override fun openHome(activity: Activity) = openMain(activity, true)

    // The support chat's screen is in no file: the tap is logged and opens nothing.
    override fun openSupportChat(activity: Activity) = AppLogger2.log("support chat: no screen in the build")

    /** The FAQs are the help screen's (HelpActivity loads SCREEN_HELP_FAQ). */
    override fun openFaqs(activity: Activity) = requestLocation(activity)

    override fun handleIdle(activity: Activity) = Unit

    // The end-rental and locking sheets tell their host these; the sheets' view model ends the journey
    // and the map shows the summary (its after-journey actions). No file names more for the host to
    // do: they are logged.
    override fun endRental(isOutsideParkingZone: Boolean, isCancel: Boolean) =
        AppLogger2.log("end rental request (outside the parking zone: $isOutsideParkingZone, booking: $isCancel)")

    override fun close() = AppLogger2.log("locking sheet closed")

    override fun openFaq(activity: Activity, link: String) = openUrl(activity, link)

    override fun finishFlow(activity: Activity) = openHome(activity)

    override fun open(activity: Activity, fromRoot: Boolean) = openMain(activity, fromRoot)

    /** The onboarding screens read the vehicle from "ONBOARDING_VEHICLE_KEY". */
    override fun openVehicleOnboarding(activity: Activity, vehicle: OnboardingVehicle) = activity.startActivity(
        Intent().setComponent(
            ComponentName(
                activity,
                if (vehicle.vehicleModel == CarModel.E_GOLF) "com.we.weshare.onboarding.OnboardingActivityEGolf"
                else "com.we.weshare.onboarding.OnboardingActivityId3"
            )
        ).putExtra("ONBOARDING_VEHICLE_KEY", vehicle)
    )

    override fun openChargingOnboarding(activity: Activity, vehicle: OnboardingVehicle) = activity.startActivity(
        Intent().setComponent(ComponentName(activity, "com.we.weshare.onboarding.charging.ChargingOnboardingActivity"))
            .putExtra("ONBOARDING_VEHICLE_KEY", vehicle)
    )

    override fun openMarketingActivity(activity: Activity) {
        activity.startActivity(Intent(activity, MarketingActivity::class.java))
    }

    override fun openAnalyticsActivity(activity: Activity) {
        activity.startActivity(Intent(activity, AnalyticsActivity::class.java))
    }

    override fun openTermsLink(activity: Activity, url: String) = openUrl(activity, url)

    override fun openPrivacyLink(activity: Activity, url: String) = openUrl(activity, url)

    override fun finishRedirect(activity: Activity) =
        activity.startActivity(Intent(activity, com.we.weshare.damage.DamageActivity::class.java))

    override fun openImprintLink(activity: Activity, url: String) = openUrl(activity, url)

    override fun navigateToSignUp(activity: Activity) =
        activity.startActivity(Intent(activity, SignUpActivity::class.java))

    override fun navigateToSignIn(activity: Activity) =
        activity.startActivity(Intent(activity, LogInActivity::class.java))

    override fun openLearnMore(activity: Activity, url: String) = openUrl(activity, url)

    override fun completeOnboarding(activity: Activity) = openMain(activity, true)

    override fun navigateToMain(activity: Activity) = openMain(activity, true)

    override fun dismiss(activity: Activity) = openMain(activity, true)

    override fun dismiss(activity: Activity, fromRoot: Boolean) =
        if (fromRoot) dismiss(activity) else activity.startActivity(MainActivity.createIntent(activity, false, false))

    /** EnterGoogleAddressActivity reads its input from "enterGoogleAddressActivityInput". */
    override fun openAddressSuggestion(activity: Activity, args: AddressSuggestionArgs) = activity.startActivity(
        Intent().setComponent(ComponentName(activity, "com.we.weshare.registration.address.EnterGoogleAddressActivity"))
            .putExtra("enterGoogleAddressActivityInput", args)
    )

    /** EnterManualAddressActivity reads its input from "enterManualAddressActivityInput". */
    override fun startVerification(activity: Activity, input: AddressFlowInput) = activity.startActivity(
        Intent().setComponent(ComponentName(activity, "com.we.weshare.registration.address.EnterManualAddressActivity"))
            .putExtra("enterManualAddressActivityInput", input)
    )

    /** EnterPhoneActivity reads its input from "enterPhoneActivityInput". */
    override fun startFlow(activity: Activity, input: EnterPhoneActivityInput) = activity.startActivity(
        Intent().setComponent(ComponentName(activity, "com.we.weshare.registration.phone.EnterPhoneActivity"))
            .putExtra("enterPhoneActivityInput", input)
    )

    /** The registration's last step, the marketing consent (its Dismiss leaves for the map). */
    override fun navigateAfterSignIn(activity: Activity) =
        activity.startActivity(Intent(activity, MarketingConsentActivity::class.java))

    override fun onDismissed(activity: Activity) = dismiss(activity)

    override fun openPrivacyPolicy(context: Context, url: String) = openUrl(context, url)

    /** ItmActivity (the identity check's hand-off) reads the licence type from "dl_type". */
    override fun openIdentityVerification(context: Context, dlType: DriversLicenseType) = context.startActivity(
        Intent().setComponent(ComponentName(context, "com.we.weshare.registration.identityvalidation.itm.ItmActivity"))
            .putExtra("dl_type", dlType)
    )

    override fun openPayment(activity: Activity) =
        activity.startActivity(Intent(activity, PaymentValidationActivity::class.java))

    /** As RevalidationNavigator.showConfirmation: the revalidation's confirmation screen reads "dl_type". */
    override fun openIdentityVerificationRevalidation(context: Context, dlType: DriversLicenseType) = context.startActivity(
        Intent(context, DLRevalidationConfirmationActivity::class.java).putExtra("dl_type", dlType)
    )

    /** SignInSuccessActivity waits for the sign-in and reads the address from "email". */
    override fun navigateToMagicLink(activity: Activity, email: String) = navigateToSignInSuccess(activity, email)

    override fun navigateToSignInSuccess(activity: Activity, email: String) =
        activity.startActivity(Intent(activity, SignInSuccessActivity::class.java).putExtra("email", email))

    /** As RentalNavigatorImpl.openB2bSignup: a task of its own, no second copy above it. */
    override fun openB2bSignup(context: Context, token: String) = context.startActivity(
        Intent(context, B2bSignupActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("extra_token", token)
        }
    )

    /** The sign-in's state is cleared, then the welcome screen opens in a task of its own. */
    override fun signOut(activity: Activity) {
        GlobalContext.get().koin.get<ExternalLinkHandler>().clear()
        activity.finishAffinity()
        openWelcome(activity, false, false)
    }

    override fun showSuccess(activity: Activity, hasFreeMonth: Boolean) = activity.startActivity(
        Intent(activity, ActivationSuccessActivity::class.java).putExtra("free_month", hasFreeMonth))

    override fun showCancellation(activity: Activity, estimatedCycleEnd: java.util.Date) = activity.startActivity(
        Intent(activity, CancellationSuccessActivity::class.java).putExtra("estimated_cycle_end", estimatedCycleEnd))

    override fun navigateForResult(activity: Activity, returnPromotion: Boolean, requestCode: Int) = activity.startActivityForResult(
        Intent(activity, RedeemPromoActivity::class.java).putExtra("EXTRA_RETURN_PROMOTION_ON_SUCCESS", returnPromotion), requestCode)

    override fun openRedeemPromo(activity: Activity) =
        activity.startActivity(Intent(activity, RedeemPromoActivity::class.java))

    override fun openFreeRides(activity: Activity) =
        activity.startActivity(Intent(activity, FreeRidesActivity::class.java).putExtra("EXTRA_USE_BACK_ARROW", true))

    override fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun requestLocation(activity: Activity) = activity.startActivity(Intent(activity, HelpActivity::class.java))

    /** The renting part's screens are the first commit's RentalNavigator's (RentalNavigatorImpl). */
    private val rental get() = GlobalContext.get().koin.get<RentalNavigator>()

    override fun openHelp(activity: Activity) = rental.showOutageHelp(activity)

    override fun navigateAfterDialog(activity: Activity) = rental.openPlayStore(activity)

    override fun onShowRentalSummary(activity: Activity, journey: Journey, cityName: String) =
        rental.showRentalSummary(activity, journey, cityName)

    // The map's journey actions. No file names a screen for the identity-check steps (Arrived,
    // Unlocked) nor for Parked, Locked, Cancelled and Error (no file posts these): they are logged.
    override fun onCompleted(activity: Activity) = openHome(activity)

    override fun onArrived(activity: Activity) = AppLogger2.log("journey action Arrived: no file names its screen")

    override fun onParked(activity: Activity) = AppLogger2.log("journey action Parked: no file names its screen")

    override fun onLocked(activity: Activity) = AppLogger2.log("journey action Locked: no file names its screen")

    override fun onUnlocked(activity: Activity) = AppLogger2.log("journey action Unlocked: no file names its screen")

    /** As the identity step's end (ItmActivity): a payment step not started opens it. */
    override fun onLoading(activity: Activity) = openPayment(activity)

    /** RewardActivity reads the reward from "REWARD". */
    override fun onStartChargingReward(activity: Activity, reward: PermissionRequest.PlugCarOnboardingComplete) =
        activity.startActivity(Intent(activity, RewardActivity::class.java).putExtra("REWARD", reward))

    override fun onCancelled(activity: Activity) = AppLogger2.log("journey action Cancelled: no file names its screen")

    override fun onError(activity: Activity) = AppLogger2.log("journey action Error: no file names its screen")

    /** A guest's registration starts where the app's first start does, on the welcome screen (sign up or in). */
    override fun startRegistration(activity: Activity) = openWelcome(activity, false, false)

    override fun showIdleStep(activity: Activity) = openLicenceTypeSelection(activity)

    override fun showOpenStep(activity: Activity) = openPayment(activity)

    override fun showBackStep(activity: Activity) =
        activity.startActivity(Intent(activity, DocumentProcessingActivity::class.java))

    override fun showDoneStep(activity: Activity) =
        activity.startActivity(Intent(activity, RegistrationFailedActivity::class.java))

    override fun showCloseStep(activity: Activity) = AppLogger2.log("video call step: no screen in the build")

    /** AcceptTermsActivity reads the mode from "UPDATE_OR_NEW_CITY". */
    override fun showAgreement(fragment: androidx.fragment.app.Fragment, mode: UpdateMode) = fragment.startActivity(
        Intent(fragment.requireContext(), AcceptTermsActivity::class.java).putExtra("UPDATE_OR_NEW_CITY", mode as android.os.Parcelable)
    )

    override fun dismissDialog(activity: Activity) = AppLogger2.log("reserve DismissDialog: no file posts it, no dialog to close")

    /** The licence revalidation's dialogs and screens (the reserve button's events) are DLRevalidationNavigator's. */
    private val revalidation get() = GlobalContext.get().koin.get<DLRevalidationNavigator>()

    override fun showLicenseRevalidation(activity: Activity, finishActivity: Boolean) =
        revalidation.showPermissionDialog(activity as androidx.appcompat.app.AppCompatActivity, finishActivity)

    override fun showLicenseRejection(activity: Activity) =
        revalidation.showRejectedDialog(activity as androidx.appcompat.app.AppCompatActivity)

    override fun showVideoCall(activity: Activity) = revalidation.showVideoCall(activity as androidx.appcompat.app.AppCompatActivity)

    // The side menu's items.
    override fun openSubscription(activity: Activity) =
        activity.startActivity(Intent(activity, com.we.weshare.subscription.view.SubscriptionActivity::class.java))

    override fun openTripHistory(activity: Activity, business: Boolean) = activity.startActivity(
        Intent(activity, if (business) com.we.weshare.triphistory.ui.business.ViewPagerActivity::class.java
            else com.we.weshare.triphistory.ui.personal.ContainerActivity::class.java))

    override fun openPersonalData(activity: Activity) = activity.startActivity(
        Intent(activity, com.we.weshare.profile.personaldata.ui.PersonalDataActivity::class.java))

    override fun openCredits(activity: Activity) =
        activity.startActivity(Intent(activity, com.we.weshare.profile.credithistory.ui.CreditHistoryActivity::class.java))

    override fun openLegal(activity: Activity) =
        activity.startActivity(Intent(activity, com.we.weshare.legal.LegalActivity::class.java))

    /** The identity step starts with the licence type, which then opens the identity check. */
    override fun openLicenceTypeSelection(activity: Activity, inRevalidation: Boolean) =
        activity.startActivity(Intent(activity, com.we.weshare.registration.dltype.DLTypeSelectionActivity::class.java)
            .putExtra("is_in_dl_revalidation", inRevalidation))

    // The damage list.
    override fun sendRedirectParams(activity: Activity, sideToDamageCount: HashMap<VehiclePosition, String>, reportData: CollectDamageResult) =
        activity.startActivity(Intent(activity, com.we.weshare.damage.area.SelectAreaActivity::class.java)
            .putExtra("key_damage_counts", sideToDamageCount)
            .putExtra("key_report_data", reportData))
}
