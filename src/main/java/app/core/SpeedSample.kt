package app.core

/** A camera zoom level, as the viewport carries it and the zoom-out check compares it. */
data class SpeedSample(val speed: Float)
