// Stand-in for the de.p72b geo library's DirectionsRoute (Google Directions results; the library
// is not served to this build): a route's encoded line, distance and duration, as the map view
// model reads them.
package de.p72b.geo.google

import com.google.android.gms.maps.model.LatLng

class DirectionsRoute @JvmOverloads constructor(
    val polyLine: PolyLine? = null,
    val getDistance: Distance? = null,
    val getDuration: Duration? = null,
) {
    class Distance(val inMeters: Long)

    class Duration(val inSeconds: Long)

    /** A line in Google's encoded polyline format. */
    class PolyLine(val points: String) {
        fun decodePath(): List<LatLng> {
            val path = ArrayList<LatLng>()
            var index = 0
            var lat = 0
            var lng = 0
            while (index < points.length) {
                var result = 0
                var shift = 0
                var b: Int
                do {
                    b = points[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                lat += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                result = 0
                shift = 0
                do {
                    b = points[index++].code - 63
                    result = result or ((b and 0x1f) shl shift)
                    shift += 5
                } while (b >= 0x20)
                lng += if (result and 1 != 0) (result shr 1).inv() else result shr 1
                path.add(LatLng(lat / 1e5, lng / 1e5))
            }
            return path
        }
    }
}
