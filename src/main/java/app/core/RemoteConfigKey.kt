/*
 * Names each configuration setting the app reads and pairs it with a ConfigType that carries the
 * lookup key and value type. Callers pick an entry and read key, which delegates to the wrapped
 * config, so the enum name and stored key can differ.
 */
package app.core

enum class RemoteConfigKey(
    val config: ConfigType,
) {
    /**
     * Remote* and IntConfigValue entries give only a key; the wrapper class decides how the value
     * is typed.
     */
    BERLIN_CITY_ID(RemoteStringConfigType("berlin_city_id")),
    PROXIMITY_IN_METER(IntConfigValue("proximity_in_meter")),
    CLOUD_BASE_URL(RemoteStringConfigType("cloud_base_url")),
    GATEWAY_BASE_URL(RemoteStringConfigType("gateway_base_url")),
    IS_BIOMETRICS_ENABLED(RemoteBooleanConfigType("is_biometrics_enabled")),
    SHOW_CHARGING_INCENTIVES(RemoteBooleanConfigType("show_charging_incentives")),
    /**
     * The stored key need not match the enum name: this entry reads the key without the active
     * suffix, the next one the key with it.
     */
    SLOW_REFRESH_TIMER(IntConfigValue("vehicle_refresh_timer")),
    VEHICLE_REFRESH_TIMER(IntConfigValue("vehicle_refresh_timer_active")),
    /**
     * These two entries also carry a fixed second value, and their keys are camelCase while the
     * rest are snake_case.
     */
    STATUS_PAGE_URL(StringWithDefault("statusPageUrl", "https://status.example/")),
    USE_STATUS_PAGE(StaticBooleanConfigType("useStatusPage", true)),
    USE_MULTI_CITY(RemoteBooleanConfigType("use_multi_city")),
    /**
     * The AZURE_ entries read keys prefixed auth_.
     */
    AZURE_AUTH_POLICY(RemoteStringConfigType("auth_policy")),
    AZURE_BASE_URL(RemoteStringConfigType("auth_base_url")),
    AZURE_CALLBACK_URL(RemoteStringConfigType("auth_callback_url")),
    AZURE_CLIENT_ID(RemoteStringConfigType("auth_client_id")),
    CODE_AUTH_BASE_URL(RemoteStringConfigType("code_auth_url")),
    CODE_AUTH_CLIENT_ID(RemoteStringConfigType("code_auth_client_id")),
    CHARGING_STATIONS_VIEWPORT_EXTEND_FACTOR(RemoteFloatConfigType("charging_viewport_extend_factor")),
    INVALIDATE_CHARGING_STATIONS_TIMER(IntConfigValue("charging_viewport_timer")),
    MAX_WAKEUP_WAITING_TIME_IN_SECONDS(IntConfigValue("max_wakeup_waiting_time_in_seconds")),
    DELAY_TO_SHOW_SLEEP_DIALOG_IN_SECONDS(IntConfigValue("delay_to_show_sleep_dialog_in_seconds")),
    DELAY_TO_SHOW_ERROR_IN_SLEEP_DIALOG_IN_SECONDS(
        IntConfigValue("delay_to_show_error_in_sleep_dialog_seconds"),
    ),
    START_RENTAL_MOON_SCREEN_WAITING_SECONDS(
        IntConfigValue("start_rental_moon_screen_waiting_seconds"),
    ),
    VEHICLE_SLEEPING_MAX_WAIT_TIME(IntConfigValue("vehicle_sleeping_max_wait_time")),
    ENABLE_TAG_VEHICLE_AS_UNRESPONSIVE(
        RemoteBooleanConfigType("enable_tag_vehicle_as_unresponsive"),
    ),
    SHOW_ID4_TOOLTIP(RemoteBooleanConfigType("show_id4_tooltip")),
    USE_NATIVE_LOGIN(RemoteBooleanConfigType("use_native_login")),
    PRICE_ESTIMATOR(RemoteBooleanConfigType("enable_price_estimator_android")),
    NATIVE_DAMAGE_REPORT(RemoteBooleanConfigType("native_damage_report")),
    STOPOVER_PRICE_CHANGE_DATE(RemoteStringConfigType("stopover_price_change_date")),
    DL_REVALIDATION(RemoteBooleanConfigType("dl_revalidation")),
    ITM_OCR_RETRY_COUNT(IntConfigValue("itm_ocr_retry_count")),
    USE_IDNOW(RemoteBooleanConfigType("use_idnow")),
    DELETE_ACCOUNT(RemoteBooleanConfigType("enable_account_deletion")),
    PACKAGE_EXPIRY_NOTIFICATIONS_OFFSET(IntConfigValue("package_expiry_notification_offset")),
    MAX_TRIP_LENGTH(IntConfigValue("max_trip_length")),
    /**
     * Enum name and key differ here too: the key names pin-based login.
     */
    IS_EMAIL_CODE_BASED_LOGIN_ENABLED(RemoteBooleanConfigType("enable_pin_based_login")),
    ;

    /**
     * Looked up from the wrapped config on each access.
     */
    val key: String get() = config.key
}
