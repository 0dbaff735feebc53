/*
 * Pairs a decoded Drawable with a flag telling whether it was sampled.
 */
package app.core

import android.graphics.drawable.Drawable

data class DecodeResult(
  val drawable: Drawable,
  val isSampled: Boolean
)
