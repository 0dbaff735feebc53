/*
 * Bundles an options handler, which commits on handle and does nothing on release, with static
 * helpers. These helpers find line breaks in text and read, write and copy Parcelables kept under
 * a nested "map_state" bundle. copyMapOptions is built on the get and put pair, so both read and
 * write the same nested layout.
 */
package app.core

import android.os.Bundle
import android.os.Parcelable
import com.we.weshare.R

class MapStateBundles : OptionsHandler {
    override fun handle(options: HandlerOptions) {
        options.commit()
    }

    override fun release(options: HandlerOptions) {
    }

    companion object {
        val ATTRS = intArrayOf(R.attr.bt_buttonText)

        /**
         * Searches from startIndex + 1, so a '\n' at startIndex itself is skipped, and returns
         * text.length when none is found. For "ab\ncd": start 0 gives 2, and start 2 gives 5.
         */
        fun indexOfNextLineBreak(text: CharSequence, startIndex: Int): Int {
            val length: Int = text.length
            var i: Int = startIndex + 1
            while (i < length) {
                if (text[i] == '\n') {
                    return i
                }
                i++
            }
            return text.length
        }

        /**
         * Returns the index just after the nearest '\n' found by scanning back from startIndex -
         * 2, which is the start of a line, or 0 if there is none. For "ab\ncd": start 5 gives 3,
         * and start 3 gives 0.
         */
        fun indexOfPreviousLineBreak(text: CharSequence, startIndex: Int): Int {
            var i: Int = startIndex - 1
            while (1 <= i) {
                if (text[i - 1] == '\n') {
                    return i
                }
                i--
            }
            return 0
        }

        fun getMapStateParcelable(
            bundle: Bundle,
            key: String,
        ): Parcelable? {
            val classLoader = MapStateBundles::class.java.classLoader
            // The loader is set on the outer bundle before the nested bundle is read, and again on
            // the nested one, so the Parcelable is unmarshalled with this class's loader. A null
            // loader throws NullPointerException.
            if (classLoader != null) bundle.classLoader = classLoader else throw NullPointerException("null reference")
            // Returns null when there is no "map_state" bundle, as well as when the key is
            // missing.
            val mapState = bundle.getBundle("map_state") ?: return null
            mapState.classLoader = classLoader
            return mapState.getParcelable(key)
        }

        fun copyMapOptions(
            from: Bundle?,
            destination: Bundle?,
        ) {
            // Does nothing if either bundle is null. Each of the three Parcelables, the "position"
            // string and the low-bit-ambient flag is copied only when present in from.
            if (from != null && destination != null) {
                val mapOptions = getMapStateParcelable(from, "MapOptions")
                if (mapOptions != null) {
                    putMapStateParcelable(destination, "MapOptions", mapOptions)
                }

                val streetViewPanoramaOptions =
                    getMapStateParcelable(from, "StreetViewPanoramaOptions")
                if (streetViewPanoramaOptions != null) {
                    putMapStateParcelable(
                        destination,
                        "StreetViewPanoramaOptions",
                        streetViewPanoramaOptions,
                    )
                }

                val camera = getMapStateParcelable(from, "camera")
                if (camera != null) {
                    putMapStateParcelable(destination, "camera", camera)
                }

                if (from.containsKey("position")) {
                    destination.putString("position", from.getString("position"))
                }

                if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                    destination.putBoolean(
                        "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                        from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false),
                    )
                }
            }
        }

        fun putMapStateParcelable(
            bundle: Bundle,
            key: String,
            parcelable: Parcelable,
        ) {
            val classLoader = MapStateBundles::class.java.classLoader
            if (classLoader != null) bundle.classLoader = classLoader else throw NullPointerException("null reference")
            // An existing nested bundle is reused so its other keys survive, and a new one is made
            // otherwise. putBundle then attaches it in both cases.
            var mapState = bundle.getBundle("map_state")
            if (mapState == null) {
                mapState = Bundle()
            }
            mapState.classLoader = classLoader
            mapState.putParcelable(key, parcelable)
            bundle.putBundle("map_state", mapState)
        }
    }
}
