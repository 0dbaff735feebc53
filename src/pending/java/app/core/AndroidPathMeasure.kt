package app.core

import android.graphics.PathMeasure

class NativePathMeasure(val measure: PathMeasure) : GraphicsPathMeasure {
    /**
     * A null path clears the measure; any other non-platform path throws
     * UnsupportedOperationException.
     */
    override fun setPath(path: GraphicsPath?, forceClosed: Boolean) =
        measure.setPath(if (path == null) null else (path as? PlatformPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).path, forceClosed)

    override fun getLength(): Float = measure.length
    /**
     * The destination must also be a platform path, or this throws.
     */
    override fun getSegment(startDistance: Float, stopDistance: Float, destination: GraphicsPath, startWithMoveTo: Boolean): Boolean =
        measure.getSegment(startDistance, stopDistance, (destination as? PlatformPath ?: throw UnsupportedOperationException("Unable to obtain android.graphics.Path")).path, startWithMoveTo)
}
