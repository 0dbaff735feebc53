/*
 * Draw callback that draws the node's content first, then the stored image with the stored color
 * filter. The image is mirrored horizontally about the draw center when MirrorPolicy.shouldMirror
 * accepts the three stored flags.
 */
package app.core

class DrawWithContentEffect(
    private val enabled: Boolean,
    private val brush: LayoutDirection,
    private val flag: Boolean,
    private val painter: ImageBitmap,
    private val alignment: ColorFilterWrapper
) : LambdaBase(1), Function1<ContentDrawScope, Unit> {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        if (MirrorPolicy.shouldMirror(enabled, brush, flag)) {
            val image = painter
            val filter = alignment
            val pivot = scope.center
            val context = scope.drawContext
            // The size is captured before the transform and written back after restore, so the
            // mirroring leaves the context's size as it found it.
            val previousSize = context.size
            // draw mirrored horizontally around the center
            context.canvas.save()
            // Scaling x by -1 around the center pivot swaps left and right while keeping the image
            // over the same area.
            context.transform.scale(-1f, 1f, pivot)
            scope.drawImage(image, colorFilter = filter)
            context.canvas.restore()
            context.size = previousSize
        } else {
            scope.drawImage(painter, colorFilter = alignment)
        }
    }
}
