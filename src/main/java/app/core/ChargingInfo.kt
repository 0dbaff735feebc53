/*
 * Immutable value holding the charging flag plus optional range and level.
 */
package app.core

data class ChargingInfo(
    val isCharging: Boolean,
    val range: Int?,
    val level: Int?,
)
