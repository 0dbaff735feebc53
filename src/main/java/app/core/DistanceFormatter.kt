/*
 * Turns a distance in whole meters into a short display string, in imperial or metric units chosen
 * by the default locale's country. The two formatters are shared companion instances, so forLocale
 * hands back the same object for every call with a given country.
 */
package app.core

import java.util.Locale

abstract class DistanceFormatter {

  abstract fun format(distanceInMeters: Long): String

  private class ImperialFormatter : DistanceFormatter() {
    override fun format(distanceInMeters: Long): String {
      val feet = (distanceInMeters * 3.28084)
      return when {
        feet < 300 -> String.format(Locale.getDefault(), "%.0f feet", feet)
        // Feet strictly between 4755 and 5805 read as "1 mile": 1500 m gives about 4921 feet.
        // Below that, 1000 m gives about 3281 feet, which prints as "1094 yards".
        feet > 4755 && feet < 5805 -> "1 mile"
        feet < 4755 -> String.format(Locale.getDefault(), "%.0f yards", feet / 3)
        else -> {
          String.format(Locale.getDefault(), "%.1f miles", feet / 5280)
        }
      }
    }
  }

  private class MetricFormatter : DistanceFormatter() {
    override fun format(distanceInMeters: Long): String {
      val meters = distanceInMeters.toDouble()
      // The comparison is strict: 1000 m prints "1000 m" and 1001 m prints "1.0 km".
      return if (meters > 1000) {
        String.format("%.1f km", meters / 1000)
      } else {
        String.format("%.0f m", meters)
      }
    }
  }

  companion object {
    fun forLocale(): DistanceFormatter = when (Locale.getDefault().country.uppercase(Locale.getDefault())) {
      "USA", "US", "LBR", "LR", "MMR", "MM" -> imperial
      else -> metric
    }

    val imperial: DistanceFormatter = ImperialFormatter()
    val metric: DistanceFormatter = MetricFormatter()
  }
}
