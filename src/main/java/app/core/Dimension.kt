package app.core

/**
 * Closed set of dimension kinds, so a when over them needs no else branch.
 */
sealed class Dimension {

  class LongDimension(val value: Long) : Dimension() {
  }

  /** Represents generic numeric value*/
  class FloatDimension(val value: Float) : Dimension()

  /** Represents an empty value. */
  object Empty : Dimension() {

  }

  class FloatLongDimension(
    val scale: Float,
    val duration: Long
  ) : Dimension() {

  }
}
