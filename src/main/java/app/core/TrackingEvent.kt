/*
 * Defines a closed catalogue of analytics events, each a singleton object whose only state is the
 * fixed string it exposes through the value property that AnalyticsEvent requires. Callers pick an
 * object and pass it to whatever consumes AnalyticsEvent. Nothing here records, sends or mutates
 * anything, so there is no call order to keep. The nested AppEvent branch groups the trip,
 * stopover, referral, registration and reservation events. The other objects sit directly under
 * the root, and all of them except TermsAndConditionsAccepted use lower-case snake-case strings.
 * Because the hierarchy is sealed, a when over TrackingEvent or AppEvent can be exhaustive without
 * an else branch.
 */
package app.core

/**
 * The constructor parameter is the property itself, overriding value from AnalyticsEvent, so each
 * subclass fixes its string once at construction and it cannot change afterwards. No equals is
 * defined here, so two different objects compare unequal even when their strings match. Compare
 * value when the emitted string is what matters, and compare the objects when the event's identity
 * is what matters.
 */
sealed class TrackingEvent(override val value: String) : AnalyticsEvent {
    /**
     * AppEvent overrides value again and forwards the same string to TrackingEvent, so the
     * property reads the same through either type. Its nine objects can be matched together with
     * one is AppEvent check, or listed exhaustively in a when.
     */
    sealed class AppEvent(override val value: String) : TrackingEvent(value) {
        /**
         * Start and end are separate objects rather than one event with a flag, and nothing here
         * links them. Any pairing of a trip or stopover start with its end is up to the code that
         * receives them.
         */
        object AppStopoverEnded : AppEvent("APP_STOPOVER_ENDED")
        object AppStopoverStarted : AppEvent("APP_STOPOVER_STARTED")
        object AppTripStarted : AppEvent("APP_TRIP_STARTED")
        object AppTripEnded : AppEvent("APP_TRIP_ENDED")

        object AppReferrerCodeClicked : AppEvent("APP_REFERRER_CODE_CLICKED")
        object AppRegistrationCompleted: AppEvent("APP_REGISTRATION_COMPLETED")

        object AppReservationStarted : AppEvent("APP_RESERVATION_STARTED")
        /**
         * The relocation variant has its own string and is a sibling of AppReservationStarted, not
         * a subtype of it. A check for AppReservationStarted therefore does not match a relocation
         * reservation.
         */
        object AppReservationStartedRelocation : AppEvent("APP_RESERVATION_STARTED_RELOCATION")
        object AppReservationCanceled : AppEvent("APP_RESERVATION_CANCELED")
    }

    /**
     * Its string uses the same upper-case style as the AppEvent strings, but it is declared
     * directly under TrackingEvent. An is AppEvent check does not match it.
     */
    object TermsAndConditionsAccepted
        : TrackingEvent("TERMS_AND_CONDITIONS_ACCEPTED")

    object AcceptDlRevPermissionTap
        : TrackingEvent("button_accept_dl_rev_permission_tap")

    object AcceptTermsTap
        : TrackingEvent("button_acceptterms_tap")

    object ActionsheetPromoShare
        : TrackingEvent("actionsheet_promo_share")

    object ActivateFingerprint
        : TrackingEvent("button_activate_fingerprint")

    object AddCommentTap
        : TrackingEvent("add_comment_tap")

    /* Add a payment method */
    object AddPaymentTap
        : TrackingEvent("button_add_payment_tap")

    object AddMoreTap
        : TrackingEvent("button_add_more_tap")

    object CallCucaTap
        : TrackingEvent("button_call_cuca_tap")

    object CancelReservationTap
        : TrackingEvent("button_cancel_reservation_tap")

    object DoneTap
        : TrackingEvent("button_done_tap")

    /**
     * FeedbackButtonTap below reports this exact string, so the two objects cannot be told apart
     * by value alone.
     */
    object FeedbackTap
        : TrackingEvent("button_feedback_tap")

    object NavTap
        : TrackingEvent("button_nav_tap")

    object CallSupportTap
        : TrackingEvent("button_callsupport_tap")

    object SkipDlRevOverdueTap
        : TrackingEvent("button_skip_dl_rev_overdue_tap")

    object CancelDlRevRequiredTap
        : TrackingEvent("button_cancel_dl_rev_required_tap")

    object NoFingerprint
        : TrackingEvent("button_no_fingerprint")

    object CancelSubTap
        : TrackingEvent("button_cancelsub_tap")

    object CancelTap
        : TrackingEvent("cancel_tap")

    /**
     * Differs from CancelReservationTap only by the underscore inside the string,
     * button_cancelreservation_tap versus button_cancel_reservation_tap. The two are therefore
     * separate events wherever strings are counted, and merging them would change what is reported
     * for one of the screens.
     */
    object CancelReservationButtonTap
        : TrackingEvent("button_cancelreservation_tap")

    object BadTap
        : TrackingEvent("button_bad_tap")

    object GoodTap
        : TrackingEvent("button_good_tap")

    object OkTap
        : TrackingEvent("button_ok_tap")

    object ChangePackageTap
        : TrackingEvent("change_package_tap")

    object PinChargingStationTap
        : TrackingEvent("pin_chargingstation_tap")

    object ChoosePackageTap
        : TrackingEvent("choose_package_tap")

    object CitySubmit
        : TrackingEvent("button_city_submit")

    object ConfirmTap
        : TrackingEvent("button_confirm_tap")

    /**
     * Reports confirm_tap, without the button_ prefix used by ConfirmTap, so the two strings never
     * collide.
     */
    object GenericConfirmTap
        : TrackingEvent("confirm_tap")

    object PersonalDataDeleteAccount
        : TrackingEvent("button_personal_data_delete_account")

    object CancelDlRevScanCheckTap
        : TrackingEvent("button_cancel_dl_rev_scan_check_tap")

    object CancelDlRevVideocallCheckTap
        : TrackingEvent("button_cancel_dl_rev_videocall_check_tap")

    object OkDlRevLegalTap
        : TrackingEvent("button_ok_dl_rev_legal_tap")

    object CancelDlRevLegalTap
        : TrackingEvent("button_cancel_dl_rev_legal_tap")

    object ContactDlRevRejectedTap
        : TrackingEvent("button_contact_dl_rev_rejected_tap")

    object CtaDlRevOverdueTap
        : TrackingEvent("cta_dl_rev_overdue_tap")

    object CtaDlRevRejectedTap
        : TrackingEvent("cta_dl_rev_rejected_tap")

    object CtaDlRevVideocallTap
        : TrackingEvent("cta_dl_rev_videocall_tap")

    object DlRevPlasticTap
        : TrackingEvent("button_dl_rev_plastic_tap")

    object DlRevPaperTap
        : TrackingEvent("button_dl_rev_paper_tap")

    object DayTap
        : TrackingEvent("day_tap")

    /**
     * The six CarArea objects follow one string pattern, button_car_area_ plus the area plus _tap.
     * Each area is a fixed object, so a new area needs a new object rather than a parameter.
     */
    object CarAreaFrontTap
        : TrackingEvent("button_car_area_front_tap")

    object CarAreaBackTap
        : TrackingEvent("button_car_area_back_tap")

    object CarAreaInsideTap
        : TrackingEvent("button_car_area_inside_tap")

    object CarAreaDriverTap
        : TrackingEvent("button_car_area_driver_tap")

    object CarAreaPassengerTap
        : TrackingEvent("button_car_area_passenger_tap")

    object CarAreaRoofTap
        : TrackingEvent("button_car_area_roof_tap")

    object ReportDamageTap
        : TrackingEvent("button_report_damage_tap")

    object CancelAccountTap
        : TrackingEvent("button_cancel_account_tap")

    object KeepAccountTap
        : TrackingEvent("button_keep_account_tap")

    object DeleteAccountTap
        : TrackingEvent("button_delete_account_tap")

    object DeleteAccountDialogTap
        : TrackingEvent("button_delete_account_dialog_tap")

    object CancelDialogTap
        : TrackingEvent("button_cancel_dialog_tap")

    /**
     * Although its string names a server response rather than a tap, this is the same kind of
     * payload-free object. No response content or status travels with it, only the fixed string.
     */
    object GetCitiesResponse
        : TrackingEvent("get_cities_response")

    object UpdateMapMarkers
        : TrackingEvent("update_map_markers")

    /**
     * Together with AvailableVehiclesResponse, this forms a request and response pair of
     * independent objects. Any timing or matching between them has to happen where they are sent.
     */
    object AvailableVehiclesRequested
        : TrackingEvent("available_vehicles_requested")

    object AvailableVehiclesResponse
        : TrackingEvent("available_vehicles_response")

    object DialogueMobilizeDisplay
        : TrackingEvent("dialogue_mobilize_display")

    object DialogueMobilizeDismiss
        : TrackingEvent("dialogue_mobilize_dismiss")

    object DlRevStatusRejected
        : TrackingEvent("dl_rev_status_rejected")

    object DlRevStatusSuccess
        : TrackingEvent("dl_rev_status_success")


    object AllowDocument
        : TrackingEvent("allow_document")

    object EditPhoneNumberTap
        : TrackingEvent("button_editphonenumber_tap")

    object AfTravelBooking
        : TrackingEvent("af_travel_booking")

    object EndRentalSlide
        : TrackingEvent("button_endrental_slide")

    object EndRentalClicked
        : TrackingEvent("button_endrental_clicked")

    /**
     * Reports the same string as CallSupportTap. A consumer that keys on value counts both as one
     * event, while a when over the objects can still separate them.
     */
    object CallSupportTapOther
        : TrackingEvent("button_callsupport_tap")

    object TryAgainTap
        : TrackingEvent("button_tryagain_tap")

    object TryAgain2Tap
        : TrackingEvent("button_tryagain2_tap")

    object EndStopoverTap
        : TrackingEvent("button_endstopover_tap")

    object RegistrationSuccessConfirmTap
        : TrackingEvent("registration_success_confirm_tap")

    object FindCarTap
        : TrackingEvent("button_findcar_tap")

    object SwitchFingerprintToggle
        : TrackingEvent("switch_fingerprint_toggle")

    object FabFlashlightsTap
        : TrackingEvent("fab_flashlights_tap")

    object InviteFriendsTap
        : TrackingEvent("button_invitefriends_tap")

    object RedeemCodeTap
        : TrackingEvent("button_redeemcode_tap")

    object ShowFreeRidesTap
        : TrackingEvent("button_showfreerides_tap")

    /**
     * GeneralHelpTap further down reports this same button_help_tap string.
     */
    object HelpTap
        : TrackingEvent("button_help_tap")

    object HowToChargeTap
        : TrackingEvent("button_howtocharge_tap")

    object LearnMoreTap
        : TrackingEvent("button_learnmore_tap")

    object LockTap
        : TrackingEvent("button_lock_tap")

    /**
     * Like the other objects it carries no data, so the expired token itself and the user it
     * belongs to are not part of the event.
     */
    object LoginAttemptWithExpiredToken
        : TrackingEvent("login_attempt_with_expired_token")

    object LogoutTap
        : TrackingEvent("button_logout_tap")

    object SubmitMarketingTap
        : TrackingEvent("button_submit_marketing_tap")

    /**
     * Granting consent and removing it are two distinct objects, not one object with a boolean.
     * Code that reports a consent change must pick the object that matches the new state.
     */
    object MarketingConsentGiven
        : TrackingEvent("marketing_consent_given")

    object MarketingConsentRemoved
        : TrackingEvent("marketing_consent_removed")

    object CancelMarketingTap
        : TrackingEvent("button_cancel_marketing_tap")

    object MenuTap
        : TrackingEvent("button_menu_tap")

    object MinuteTap
        : TrackingEvent("minute_tap")

    object LinkMobilizeTap
        : TrackingEvent("link_mobilize_tap")

    object NewToCarsharingTap
        : TrackingEvent("new_to_carsharing_tap")

    object NewToEvTap
        : TrackingEvent("new_to_ev_tap")

    /**
     * Reports skip_tap, which is distinct from the button_skip1_tap and button_skip2_tap strings
     * of Skip1Tap and Skip2Tap.
     */
    object SkipTap
        : TrackingEvent("skip_tap")

    object NoTap
        : TrackingEvent("button_no_tap")

    object NotificationPackageAlertTap
        : TrackingEvent("notification_package_alert_tap")

    object NotificationPackageExpiredTap
        : TrackingEvent("notification_package_expired_tap")

    object OkDlRevRejectedTap
        : TrackingEvent("button_ok_dl_rev_rejected_tap")

    object OkDlRevOverdueTap
        : TrackingEvent("button_ok_dl_rev_overdue_tap")

    object OkDlRevRequiredTap
        : TrackingEvent("button_ok_dl_rev_required_tap")

    object OkDlRevSuccessTap
        : TrackingEvent("button_ok_dl_rev_success_tap")


    object Skip1Tap
        : TrackingEvent("button_skip1_tap")

    object Skip2Tap
        : TrackingEvent("button_skip2_tap")

    object BackTap
        : TrackingEvent("button_back_tap")

    object NextTap
        : TrackingEvent("next_tap")

    object OnboardingStart
        : TrackingEvent("onboarding_start")

    object CreditsTap
        : TrackingEvent("button_credits_tap")

    object PrivacyPolicyTap
        : TrackingEvent("button_privacypolicy_tap")

    object LabelPrivacyPolicyTap
        : TrackingEvent("label_privacypolicy_tap")

    object FaqTap
        : TrackingEvent("button_faq_tap")

    object FreeRidesTap
        : TrackingEvent("button_freerides_tap")

    /**
     * Shares button_help_tap with HelpTap, so counting by value merges the two objects into one
     * event.
     */
    object GeneralHelpTap
        : TrackingEvent("button_help_tap")

    object ImprintTap
        : TrackingEvent("button_imprint_tap")

    object LegalTap
        : TrackingEvent("button_legal_tap")

    object LicensesTap
        : TrackingEvent("button_licenses_tap")

    object PersonalDataTap
        : TrackingEvent("button_personaldata_tap")

    object PriceTap
        : TrackingEvent("button_price_tap")

    object RidesTap
        : TrackingEvent("button_rides_tap")

    object TermsTap
        : TrackingEvent("button_terms_tap")

    object LabelTermsTap
        : TrackingEvent("label_terms_tap")

    object WeSharePlusTap
        : TrackingEvent("button_weshareplus_tap")

    object OutageDialogueGotItTap
        : TrackingEvent("outage_dialogue_button_gotit_tap")

    object OutageDialogueNeedHelpTap
        : TrackingEvent("outage_dialogue_button_needhelp_tap")

    object OutageHelpBackTap
        : TrackingEvent("outage_help_button_back_tap")

    object OutageHelpGetBackTap
        : TrackingEvent("outage_help_button_getback_tap")

    object OutageHelpLockTap
        : TrackingEvent("outage_help_button_lock_tap")

    object OutageHelpStatusTap
        : TrackingEvent("outage_help_button_status_tap")

    object PackageTap
        : TrackingEvent("package_tap")

    object AfAddPaymentInfo
        : TrackingEvent("af_add_payment_info")

    /**
     * Reports ok_tap, while OkTap reports button_ok_tap. The two are kept apart wherever the
     * strings are compared.
     */
    object OkTap2
        : TrackingEvent("ok_tap")

    object ContinueTap
        : TrackingEvent("continue_tap")

    object PriceEstimationTap
        : TrackingEvent("button_priceestimation_tap")

    object EstimationReceived
        : TrackingEvent("estimation_received")

    /**
     * ReserveButtonTap reports this exact string as well.
     */
    object ReserveTap
        : TrackingEvent("button_reserve_tap")

    object SearchSubmit
        : TrackingEvent("search_submit")

    object UpgradeTap
        : TrackingEvent("button_upgrade_tap")

    /**
     * Differs from WeSharePlusTap only by an underscore, button_weshare_plus_tap versus
     * button_weshareplus_tap, so each is tracked as its own event.
     */
    object WeSharePlusButtonTap
        : TrackingEvent("button_weshare_plus_tap")

    object FlowChangeTap
        : TrackingEvent("flow_change_tap")

    /**
     * Carries the button_ prefix that NextTap lacks. NextTap's next_tap and this object's
     * button_next_tap are therefore different events downstream.
     */
    object NextButtonTap
        : TrackingEvent("button_next_tap")

    object SendTap
        : TrackingEvent("button_send_tap")

    /**
     * Paired with ContinueTap in the same way: continue_tap versus button_continue_tap, two
     * distinct strings.
     */
    object ContinueButtonTap
        : TrackingEvent("button_continue_tap")

    object AfInitiatedCheckout
        : TrackingEvent("af_initiated_checkout")

    object RegistrationPlasticTap
        : TrackingEvent("button_registration_plastic_tap")

    object RegistrationPaperTap
        : TrackingEvent("button_registration_paper_tap")

    /**
     * Reports button_feedback_tap, the same string as FeedbackTap, so the two objects are
     * indistinguishable to a consumer that sees only value.
     */
    object FeedbackButtonTap
        : TrackingEvent("button_feedback_tap")

    object ReportBugTap
        : TrackingEvent("button_reportbug_tap")

    object LinkReportDamageTap
        : TrackingEvent("link_report_damage_tap")

    object ReportInTripDialogueTap
        : TrackingEvent("button_report_intrip_dialogue_tap")

    /**
     * Same string as ReserveTap. Matching on the object separates them, and matching on value does
     * not.
     */
    object ReserveButtonTap
        : TrackingEvent("button_reserve_tap")

    object LinkResetEmailTap
        : TrackingEvent("link_resetemail_tap")

    object LinkResetSmsTap
        : TrackingEvent("link_resetsms_tap")

    object SuggestTap
        : TrackingEvent("button_suggest_tap")

    object LinkBusinessTap
        : TrackingEvent("link_business_tap")

    object LinkPersonalTap
        : TrackingEvent("link_personal_tap")

    object LinkChangeTap
        : TrackingEvent("link_change_tap")

    /**
     * Its string starts with system_ rather than naming a control, yet it is an ordinary object
     * with no data, like every other entry.
     */
    object ShowNearestVehicle
        : TrackingEvent("system_show_nearest_vehicle")

    object AnswerNoAccountTap
        : TrackingEvent("button_i_have_an_account_tap")

    object NewToWeshareTap
        : TrackingEvent("button_i_am_new_to_weshare_tap")

    object SignUpIntroductionTap
        : TrackingEvent("sign_up_introduction_button_tap")

    object SleepingCarErrorButton
        : TrackingEvent("sleeping_car_error_button")

    object StartNavigationTap
        : TrackingEvent("button_startnavigation_tap")

    object StartRentalSlide
        : TrackingEvent("button_startrental_slide")

    object StartStopoverTap
        : TrackingEvent("button_startstopover_tap")

    object StartVideocallTap
        : TrackingEvent("button_startvideocall_tap")

    object StartVideocallDlRevTap
        : TrackingEvent("button_start_videocall_dl_rev_tap")

    object SubmitAddressTap
        : TrackingEvent("button_submitaddress_tap")

    object LinkNewDamageSubmitTap
        : TrackingEvent("link_new_damage_submit_tap")

    object SubmitNumberTap
        : TrackingEvent("button_submitnumber_tap")

    object SubscribeTap
        : TrackingEvent("button_subscribe_tap")

    object StatusUnsubscribedTap
        : TrackingEvent("button_status_unsubscribed_tap")

    object TryTap
        : TrackingEvent("button_try_tap")

    object SignInVwidTap
        : TrackingEvent("button_signin_vwid_tap")

    object LinkCodeTap
        : TrackingEvent("link_code_tap")

    object RegisterVwidTap
        : TrackingEvent("button_register_vwid_tap")

    object FabListTap
        : TrackingEvent("fab_list_tap")

    object VehicleSelected
        : TrackingEvent("vehicle_selected")

    /**
     * ListItemTap, PinVehicleTap and VehicleSelected carry no vehicle data. Which vehicle was
     * involved is not part of any of these events.
     */
    object ListItemTap
        : TrackingEvent("list_item_tap")

    object PinVehicleTap
        : TrackingEvent("pin_vehicle_tap")

    object SignInWeshareTap
        : TrackingEvent("button_signin_weshare_tap")

    object RegisterWeshareTap
        : TrackingEvent("button_register_weshare_tap")

    /**
     * Mirrors NoTap's button_no_tap. A yes or no answer is expressed by which object is sent, not
     * by a field, so a when over the sealed hierarchy must handle both objects.
     */
    object YesTap
        : TrackingEvent("button_yes_tap")

}
