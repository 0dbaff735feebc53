package app.core

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import app.core.fb0

/**
 * Canvas whose own operations all throw [UnsupportedOperationException].
 */
internal class UnsupportedCanvas : fb0 {
    /**
     * No argument is read before the throw, so even inverted or NaN bounds fail the same way.
     */
    override fun a(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        clipOp: Int,
    ) {
        throw UnsupportedOperationException()
    }

    override fun b(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    override fun c(path: Path, clipOp: Int) {
        throw UnsupportedOperationException()
    }

    override fun e(x: Float, y: Float) {
        throw UnsupportedOperationException()
    }

    /**
     * Throws before touching the image, offsets, sizes or paint, so no argument gets validated
     * first.
     */
    override fun f(
        image: ImageBitmap,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        paint: Paint,
    ) {
        throw UnsupportedOperationException()
    }

    override fun g(degrees: Float) {
        throw UnsupportedOperationException()
    }

    override fun h(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        paint: Paint,
    ) {
        throw UnsupportedOperationException()
    }

    override fun i(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        radiusX: Float,
        radiusY: Float,
        paint: Paint,
    ) {
        throw UnsupportedOperationException()
    }

    /**
     * Members without arguments throw too, so no call here can change any canvas state.
     */
    override fun j() {
        throw UnsupportedOperationException()
    }

    override fun k(image: ImageBitmap, topLeftOffset: Long, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun l() {
        throw UnsupportedOperationException()
    }

    override fun m(center: Long, radius: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun n(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun o(matrix: FloatArray) {
        throw UnsupportedOperationException()
    }

    override fun p(path: Path, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun q(bounds: Rect, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun r() {
        throw UnsupportedOperationException()
    }

    /**
     * Like the rest, this override ignores its arguments and fails on every call.
     */
    override fun s(p1: Long, p2: Long, paint: Paint) {
        throw UnsupportedOperationException()
    }

    override fun u() {
        throw UnsupportedOperationException()
    }

}
