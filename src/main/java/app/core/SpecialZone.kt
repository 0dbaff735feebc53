/*
 * Zone with a midpoint, radius, names and a fee in a currency.
 */
package app.core

data class SpecialZone(
      val id: String,
      val radius: Float,
      val midpoint: WeLocation,
      val name: String,
      val parkingName: String,
      val fee: Double,
      val currency: String,
  )
