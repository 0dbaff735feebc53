/*
 * Declares a closed set of singleton keys, each holding one fixed lowercase string in route that
 * callers read as its identifier. No key holds other state, so each object is a single shared
 * instance compared by identity. Because the class is sealed and every subtype is an object nested
 * inside it, a when over AnalyticsKeys with no else branch has to name each object, and adding a
 * key stops such expressions from compiling until they handle it.
 */
package app.core

/**
 * route is a read-only val passed once to the constructor, so a key's string is fixed for the life
 * of the program.
 */
sealed class AnalyticsKeys(val route: String){
    /**
     * Routes come in two spellings: some run words together, as here, while others join them with
     * underscores, as in cleaning_prompt, so code that builds or parses routes can't assume either
     * form.
     */
    object AcceptTermsAndConditions: AnalyticsKeys(
        route = "accepttermsandconditions"
    )

    /**
     * Address2 maps to address, just as Map2 and Notification2 map to map and notification, so
     * match on the route value rather than deriving it from the object name.
     */
    object Address2: AnalyticsKeys(
        route = "address"
    )

    object BottomMenu: AnalyticsKeys(
        route = "bottommenu"
    )

    object BottomSheet: AnalyticsKeys(
        route = "bottomsheet"
    )

    object CleaningPrompt: AnalyticsKeys(
        route = "cleaning_prompt"
    )

    object CancellationConfirmation: AnalyticsKeys(
        route = "cancellation_confirmation"
    )

    object CancellationSheet: AnalyticsKeys(
        route = "cancellation_sheet"
    )

    object ResetPinLinks: AnalyticsKeys(
        route = "resetpinlinks"
    )

    object ChargingStation: AnalyticsKeys(
        route = "chargingstation"
    )

    object CityList: AnalyticsKeys(
        route = "citylist"
    )

    object ConnectingToCar: AnalyticsKeys(
        route = "connecting_to_car"
    )

    object DeleteAccount: AnalyticsKeys(
        route = "delete_account"
    )

    /**
     * The eight keys from here through DriverLicenseRevalidationLicenseTypeScreen all start with
     * driver_license_revalidation_, so a prefix match on that string selects exactly this group.
     */
    object DriverLicenseRevalidationLegalConfirmationScreen: AnalyticsKeys(
        route = "driver_license_revalidation_legal_confirmation_screen"
    )

    object DriverLicenseRevalidationScanCheck: AnalyticsKeys(
        route = "driver_license_revalidation_scan_check"
    )

    object DriverLicenseRevalidationVideocallCheck: AnalyticsKeys(
        route = "driver_license_revalidation_videocall_check"
    )

    object DriverLicenseRevalidationOverdueDialog: AnalyticsKeys(
        route = "driver_license_revalidation_overdue_dialog"
    )

    object DriverLicenseRevalidationPermissionScreen: AnalyticsKeys(
        route = "driver_license_revalidation_permisison_screen"
    )

    object DriverLicenseRevalidationRequiredDialog: AnalyticsKeys(
        route = "driver_license_revalidation_required_dialog"
    )

    object DriverLicenseRevalidationVideocallScreen: AnalyticsKeys(
        route = "driver_license_revalidation_videocalll_screen"
    )

    object DriverLicenseRevalidationRejectedDialog: AnalyticsKeys(
        route = "driver_license_revalidation_rejected_dialog"
    )

    object DriverLicenseRevalidationLicenseTypeScreen: AnalyticsKeys(
        route = "driver_license_revalidation_license_type_screen"
    )

    object DocumentCheck: AnalyticsKeys(
        route = "documentcheck"
    )

    object EditPhoneNumber: AnalyticsKeys(
        route = "editphonenumber"
    )

    object ActivateFingerprint: AnalyticsKeys(
        route = "activatefingerprint"
    )

    object EnterAddress: AnalyticsKeys(
        route = "enteraddress"
    )

    object FreeRides: AnalyticsKeys(
        route = "freerides"
    )

    object HelpSheet: AnalyticsKeys(
        route = "helpsheet"
    )

    /**
     * signin_submit begins with signin, the route of SignIn further down, so a plain prefix match
     * on signin returns both keys.
     */
    object SigninSubmit: AnalyticsKeys(
        route = "signin_submit"
    )

    object RegisterSubmit: AnalyticsKeys(
        route = "register_submit"
    )

    object Map2: AnalyticsKeys(
        route = "map"
    )

    object MapCardOnAnswer: AnalyticsKeys(
        route = "mapcardontanswer"
    )

    object RegistrationMarketingConsent: AnalyticsKeys(
        route = "registration_marketing_consent"
    )

    object MobilizeAlarm: AnalyticsKeys(
        route = "mobilize_alarm"
    )

    object MobilizeError: AnalyticsKeys(
        route = "mobilize_error"
    )

    object MobilizeSecondError: AnalyticsKeys(
        route = "mobilize_second_error"
    )

    object NewbieCheck: AnalyticsKeys(
        route = "newbie_check"
    )

    object Notification2: AnalyticsKeys(
        route = "notification"
    )

    object ChargingBonusPrompt: AnalyticsKeys(
        route = "charging_bonus_prompt"
    )

    object TripOnboarding: AnalyticsKeys(
        route = "trip_onboarding"
    )

    object OutageDialogue: AnalyticsKeys(
        route = "outage_dialogue"
    )

    object OutageHelp: AnalyticsKeys(
        route = "outage_help"
    )

    object PersonalData: AnalyticsKeys(
        route = "personaldata"
    )

    object PriceEstimationSearch: AnalyticsKeys(
        route = "priceestimation_search"
    )

    object PriceEstimationSheet: AnalyticsKeys(
        route = "priceestimation_sheet"
    )

    object PriceSheet: AnalyticsKeys(
        route = "pricesheet"
    )

    object ChoosePackage: AnalyticsKeys(
        route = "choose_package"
    )

    /**
     * alert_package_expired_minute_rate extends this route, so a prefix match on
     * alert_package_expired selects both alert keys.
     */
    object AlertPackageExpired: AnalyticsKeys(
        route = "alert_package_expired"
    )

    object AlertPackageExpiredMinuteRate: AnalyticsKeys(
        route = "alert_package_expired_minute_rate"
    )

    object ChoosePricingPackage: AnalyticsKeys(
        route = "choose_pricing_package"
    )

    object ChangePricingPackage: AnalyticsKeys(
        route = "change_pricing_package"
    )

    object Profiles: AnalyticsKeys(
        route = "profiles"
    )

    object RedeemCode: AnalyticsKeys(
        route = "redeemcode"
    )

    object RegistrationMarketingConsentSecond: AnalyticsKeys(
        route = "registration_marketing_consent"
    )

    object RegistrationPayment: AnalyticsKeys(
        route = "registration_payment"
    )

    object RegistrationSuccess: AnalyticsKeys(
        route = "registration_success"
    )

    /**
     * These two registration status routes have no underscore after registration, unlike the
     * registration_ keys beside them, so a prefix match on registration_ leaves them out.
     */
    object RegistrationStatusVideocall: AnalyticsKeys(
        route = "registrationstatusvideocall"
    )

    object RegistrationStatusFailed: AnalyticsKeys(
        route = "registrationstatusfailed"
    )

    object RegistrationLicenseTypeScreen: AnalyticsKeys(
        route = "registration_license_type_screen"
    )

    /**
     * Five report damage keys start here and ReportDamageDefault follows near the end; all six
     * routes begin with report_damage_, so grouping by prefix finds ReportDamageDefault even
     * though it is declared apart.
     */
    object ReportDamageNew: AnalyticsKeys(
        route = "report_damage_new"
    )

    object ReportDamageList: AnalyticsKeys(
        route = "report_damage_list"
    )

    object ReportDamageSelectArea: AnalyticsKeys(
        route = "report_damage_select_area"
    )

    object ReportDamageConfirmed: AnalyticsKeys(
        route = "report_damage_confirmed"
    )

    object ReportDamageCallCuca: AnalyticsKeys(
        route = "report_damage_call_cuca"
    )

    object Rides: AnalyticsKeys(
        route = "rides"
    )

    object SelectNumber: AnalyticsKeys(
        route = "selectnumber"
    )

    object SideMenu: AnalyticsKeys(
        route = "sidemenu"
    )

    object SignIn: AnalyticsKeys(
        route = "signin"
    )

    object SignUpIntroduction: AnalyticsKeys(
        route = "sign_up_introduction"
    )

    object SleepingVehicleError: AnalyticsKeys(
        route = "sleepingvehicleerror"
    )

    /**
     * Only SubscribeConfirmation and SubscribeSheet use the subscribe_ prefix; subscribed,
     * subscription and unsubscribed are single words, so an underscore prefix match skips them.
     */
    object SubscribeConfirmation: AnalyticsKeys(
        route = "subscribe_confirmation"
    )

    object SubscribeSheet: AnalyticsKeys(
        route = "subscribe_sheet"
    )

    object Subscribed: AnalyticsKeys(
        route = "subscribed"
    )

    object Subscription: AnalyticsKeys(
        route = "subscription"
    )

    object UsedFreeMonth: AnalyticsKeys(
        route = "usedfreemonth"
    )

    object TripFinished: AnalyticsKeys(
        route = "trip_finished"
    )

    object Unsubscribed: AnalyticsKeys(
        route = "unsubscribed"
    )

    object UserCredits: AnalyticsKeys(
        route = "usercredits"
    )

    object ReportDamageDefault: AnalyticsKeys(
        route = "report_damage_default"
    )

    /**
     * list is also the ending of citylist and report_damage_list, so find this key by an exact
     * route match, not by suffix.
     */
    object ScreenList: AnalyticsKeys(
        route = "list"
    )
}
