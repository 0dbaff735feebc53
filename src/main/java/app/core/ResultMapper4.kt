package app.core

import android.location.Location
import io.reactivex.functions.Function

/**
 * The map's zoom and location mappers of the merged mappers (types 12, 13 and 15); the others
 * wait in src/pending/java/app/core/ResultMapper4.java until their types are in the build.
 */
object ResultMapper4 {
    @JvmField
    val tokenExtractor = Function<Viewport, SpeedSample> { it.zoomLevel }

    @JvmField
    val locationMapper = Function<Location, WeLocation> { WeLocation(it.latitude, it.longitude) }

    /**
     * True only when the zoom fell by more than 0.1 from the previous sample and the latest is
     * under 10. For example, 12.0 then 9.5 drops 2.5, so true. 9.55 then 9.5 drops only 0.05, so
     * false, and 15.0 then 11.0 is not under 10, so false.
     */
    @JvmField
    val speedChangeDetector = Function<Pair<SpeedSample, SpeedSample>, Boolean> { (previous, latest) ->
        (previous.speed - latest.speed).toDouble() > 0.1 && latest.speed < 10.0f
    }
}
