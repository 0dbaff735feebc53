/*
 * Adapts an android.graphics.PathMeasure to the Compose PathMeasure interface by unwrapping each
 * Compose path to its platform path.
 */
package app.core

import android.graphics.PathMeasure
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Path

class NativePathMeasure(val measure: PathMeasure) : androidx.compose.ui.graphics.PathMeasure {
    /**
     * A null path is passed through as null. A non-null path that is not an AndroidPath throws
     * UnsupportedOperationException rather than being converted.
     */
    override fun setPath(path: Path?, forceClosed: Boolean) =
        measure.setPath(if (path == null) null else (path as? AndroidPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).internalPath, forceClosed)

    override val length: Float get() = measure.length
    override fun getSegment(startDistance: Float, stopDistance: Float, destination: Path, startWithMoveTo: Boolean): Boolean =
        measure.getSegment(startDistance, stopDistance, (destination as? AndroidPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).internalPath, startWithMoveTo)
}
