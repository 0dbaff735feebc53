package app.core

/** Hears the height in pixels of a [HeightAware] sheet. */
interface HeightListener {
    fun onHeightChanged(height: Int)
}
