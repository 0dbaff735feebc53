package app.core

import android.content.SharedPreferences
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's settings of [RemoteConfigKey], read from Remote Config. A value the debug settings
 * screen stored under the same key in [preferences] overrides it; an empty one does not.
 */
class FeatureConfigService(
    private val remoteConfig: FirebaseRemoteConfig,
    private val preferences: SharedPreferences,
) {

    /** The cloud functions' base URL. */
    fun defaultBaseUrl(): String = string(RemoteConfigKey.CLOUD_BASE_URL)

    /** The gateway's URL; each service joins its path ("/accounts/", "/journey/", ...) to it. */
    fun gatewayBaseUrl(): String = string(RemoteConfigKey.GATEWAY_BASE_URL)

    /** The status page's base URL. */
    fun configBaseUrl(): String = string(RemoteConfigKey.STATUS_PAGE_URL)

    /** The account domain's base URL. */
    fun baseUrl(): String = gatewayBaseUrl().join("/accounts/")

    fun isBiometricEnabled(): Boolean = boolean(RemoteConfigKey.IS_BIOMETRICS_ENABLED)

    fun isDriversLicenseEnabled(): Boolean = boolean(RemoteConfigKey.DL_REVALIDATION)

    /** The personal data offers to delete the account (enable_account_deletion). */
    fun isAccountDeletionEnabled(): Boolean = boolean(RemoteConfigKey.DELETE_ACCOUNT)

    /** The value in force of the switch under [key] (the debug settings show it). */
    fun isEnabled(key: String): Boolean = boolean(RemoteConfigKey.values().first { it.key == key })

    fun isOutageStatusEnabled(): Boolean = boolean(RemoteConfigKey.USE_STATUS_PAGE)

    /** The longest trip in minutes (max_trip_length); a trip past it is announced. */
    fun getMaxTripDurationMinutes(): Long = int(RemoteConfigKey.MAX_TRIP_LENGTH).toLong()

    /** How often the identity flow retries reading a document. */
    fun itmOcrRetryCount(): Int = int(RemoteConfigKey.ITM_OCR_RETRY_COUNT)

    fun getDefaultCityId(): String = string(RemoteConfigKey.BERLIN_CITY_ID)

    /** RentalScheduler's journey refresh period, in units of 200 ms. */
    fun refreshPeriodFactor(): Int = int(RemoteConfigKey.VEHICLE_REFRESH_TIMER)

    /** RentalScheduler's vehicle poll interval in seconds. */
    fun pollIntervalSeconds(): Int = int(RemoteConfigKey.SLOW_REFRESH_TIMER)

    /** The map's charging stations are loaded again after this many seconds (charging_viewport_timer). */
    fun reloadIntervalSeconds(): Long = int(RemoteConfigKey.INVALIDATE_CHARGING_STATIONS_TIMER).toLong()

    fun maxWakeUpWaitingSeconds(): Long = int(RemoteConfigKey.MAX_WAKEUP_WAITING_TIME_IN_SECONDS).toLong()

    /** The seconds the end of a stopover may take before the vehicle is taken to be asleep. */
    fun endStopOverPollCount(): Int = int(RemoteConfigKey.DELAY_TO_SHOW_SLEEP_DIALOG_IN_SECONDS)

    /** Whether the sleeping car's error page offers to tag the vehicle as unresponsive. */
    fun errorPage(): Boolean = boolean(RemoteConfigKey.ENABLE_TAG_VEHICLE_AS_UNRESPONSIVE)

    /** Whether an ID.4's map pin carries its model name in a bubble. */
    fun isId4TooltipEnabled(): Boolean = boolean(RemoteConfigKey.SHOW_ID4_TOOLTIP)

    fun boundsExtensionFactor(): Float = float(RemoteConfigKey.CHARGING_STATIONS_VIEWPORT_EXTEND_FACTOR)

    /** In seconds. */
    fun getNotificationOffset(): Long = int(RemoteConfigKey.PACKAGE_EXPIRY_NOTIFICATIONS_OFFSET).toLong()

    /** The sign-in authority (its policies' endpoints lie under it) and the app's client id there. */
    fun authorityUrl(): String = string(RemoteConfigKey.AZURE_BASE_URL)

    fun clientId(): String = string(RemoteConfigKey.AZURE_CLIENT_ID)

    /** The policy a magic-link sign-in goes through. */
    fun magicLinkPolicy(): String = string(RemoteConfigKey.AZURE_AUTH_POLICY)

    /** The authority and client id of the e-mail code sign-in. */
    fun emailAuthorityUrl(): String = string(RemoteConfigKey.CODE_AUTH_BASE_URL)

    fun emailClientId(): String = string(RemoteConfigKey.CODE_AUTH_CLIENT_ID)

    /** The redirect URI the sign-in returns to. */
    fun callbackUrl(): String = string(RemoteConfigKey.AZURE_CALLBACK_URL)

    /** The app signs users up by itself (email and magic link) instead of the sign-in page. */
    fun isNativeLoginEnabled(): Boolean = boolean(RemoteConfigKey.USE_NATIVE_LOGIN)

    /** Sign-in with a code sent by email (the EMAIL_CODE sign-in) is offered. */
    fun isEmailCodeLoginEnabled(): Boolean = boolean(RemoteConfigKey.IS_EMAIL_CODE_BASED_LOGIN_ENABLED)

    /** The phone step's user creation sends it as createUser's toggle_id_now header (use_idnow). */
    fun isDemoApp(): Boolean = boolean(RemoteConfigKey.USE_IDNOW)

    /** The map's price estimator is offered (enable_price_estimator_android). */
    fun isPriceEstimatorEnabled(): Boolean = boolean(RemoteConfigKey.PRICE_ESTIMATOR)

    /** Damages are reported in the app (native_damage_report), else by e-mail. */
    fun isNativeDamageReportEnabled(): Boolean = boolean(RemoteConfigKey.NATIVE_DAMAGE_REPORT)

    /** Stores the debug settings' override of the value under [key]; a switch's "true"/"false" as the Boolean its preference keeps. */
    fun setValue(key: String, value: String) {
        val editor = preferences.edit()
        value.toBooleanStrictOrNull()?.let { editor.putBoolean(key, it) } ?: editor.putString(key, value)
        editor.apply()
    }

    // The debug screen's switches keep booleans under the same keys, hence toString.
    private fun override(key: RemoteConfigKey): String? =
        preferences.all[key.key]?.toString()?.takeIf { it.isNotEmpty() }

    private fun string(key: RemoteConfigKey): String =
        override(key) ?: remoteConfig.getString(key.key).ifEmpty { (key.config as? StringWithDefault)?.default ?: "" }

    private fun boolean(key: RemoteConfigKey): Boolean =
        override(key)?.toBoolean() ?: (key.config as? StaticBooleanConfigType)?.value ?: remoteConfig.getBoolean(key.key)

    private fun int(key: RemoteConfigKey): Int =
        override(key)?.toIntOrNull() ?: remoteConfig.getLong(key.key).toInt()

    private fun float(key: RemoteConfigKey): Float =
        override(key)?.toFloatOrNull() ?: remoteConfig.getDouble(key.key).toFloat()
}
