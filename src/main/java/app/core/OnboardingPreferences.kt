/*
 * Stores onboarding and reward values in the "onboarding_preferences" store through
 * SharedPreferenceService. Some entries are keyed per car by appending its label to a prefix,
 * while others are global. Methods work in pairs over shared keys: remove sets the skip flag that
 * isExpired reads, and markUsed increments the counter that getElapsed reads. Likewise,
 * setTimestamp writes the millis that getTimestamp reads, and reset sets the flag that isActive
 * negates. putValue writes the vehicle id and amount that hasEntry and getToken read and that
 * clear removes.
 */
package app.core

import app.core.AppLogger2.logger
import org.joda.time.DateTime

class OnboardingPreferences(
    private val preferenceService: SharedPreferenceService
) : RentalStateStore {

    /**
     * For example, prefix "trip_count_" with label "X" gives "trip_count_X", so cars sharing a
     * label share every per-car entry.
     */
    fun buildKey(prefix: String, car: CarModel) = prefix + car.label

    override fun isExpired(car: CarModel): Boolean {
        return preferenceService.getBoolean(buildKey("should_skip_onboarding_", car), false, "onboarding_preferences")
    }

    override fun getTimestamp(car: CarModel): DateTime {
        // A missing timestamp reads as 0, which DateTime takes as the epoch instant.
        return DateTime(preferenceService.getLong(buildKey("last_trip_", car), 0, "onboarding_preferences"))
    }

    override fun getToken(): String? {
        return preferenceService.getString("vehicle_reward_amount", null, "onboarding_preferences")
    }

    override fun isActive(): Boolean {
        // Returns true until reset has run, since the flag defaults to false.
        return !preferenceService.getBoolean("trips_history_checked", false, "onboarding_preferences")
    }

    /**
     * Increments by reading then writing, so a car with no stored count goes from the default 0 to
     * 1.
     */
    override fun markUsed(car: CarModel) {
        val key = buildKey("trip_count_", car)
        val current = preferenceService.getLong(key, 0, "onboarding_preferences")
        logger.debug("incrementTripCounter %s", car.label)
        preferenceService.putLong(key, current + 1, "onboarding_preferences")
    }

    override fun setTimestamp(car: CarModel, nowDateTime: DateTime) {
        val key = buildKey("last_trip_", car)
        logger.debug("setLastTripTimestamp %s", car.label)
        preferenceService.putLong(key, nowDateTime.millis, "onboarding_preferences")
    }

    override fun clear() {
        preferenceService.remove("vehicle_with_plug_reward", "onboarding_preferences")
        preferenceService.remove("vehicle_reward_amount", "onboarding_preferences")
    }

    override fun remove(car: CarModel) {
        val key = buildKey("should_skip_onboarding_", car)
        logger.debug("setSkipOnboarding %s", car.label)
        preferenceService.putBoolean(key, true, "onboarding_preferences")
    }

    override fun hasEntry(vehicleId: String): Boolean {
        return preferenceService.getString("vehicle_with_plug_reward", null, "onboarding_preferences") == vehicleId
    }

    override fun putValue(vehicleId: String, rewardAmount: String?) {
        preferenceService.putString("vehicle_with_plug_reward", vehicleId, "onboarding_preferences")
        preferenceService.putString("vehicle_reward_amount", rewardAmount, "onboarding_preferences")
    }

    override fun getElapsed(car: CarModel): Long {
        val key = buildKey("trip_count_", car)
        val count = preferenceService.getLong(key, 0, "onboarding_preferences")
        logger.debug("getTripCounter %s", car.label)
        return count
    }

    override fun reset() {
        logger.debug("setTripHistoryChecked")
        preferenceService.putBoolean("trips_history_checked", true, "onboarding_preferences")
    }
}
