package app.core

import org.joda.time.DateTime

/**
 * Per-car-model rental timestamps and expiry, plus a token and generic string key-value entries.
 */
interface RentalStateStore {
    fun markUsed(carModel: CarModel)
    fun reset()
    fun getToken(): String
    fun clear()

    fun putValue(key: String, value: String)
    fun setTimestamp(carModel: CarModel, timestamp: DateTime)

    fun remove(carModel: CarModel)

    fun hasEntry(key: String): Boolean

    fun isActive(): Boolean
    fun isExpired(carModel: CarModel): Boolean
    fun getElapsed(carModel: CarModel): Long
    fun getTimestamp(carModel: CarModel): DateTime
}
