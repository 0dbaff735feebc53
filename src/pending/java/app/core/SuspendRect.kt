/*
 * Contract for bounds work that first suspends on a destination rectangle and then maps a source
 * rectangle within a DrawScope.
 */
package app.core

interface SuspendRect {

    suspend fun await(destinationBounds: Rect2)

    fun transform(sourceBounds: Rect2, drawScope: DrawScope): Rect2

    companion object {

        /**
         * by lazy defers reading passThrough, which is declared below and so is not yet set when
         * NO_OP would otherwise be initialized; passThrough awaits nothing and maps only the
         * origin, keeping the size.
         */
        public val NO_OP: SuspendRect by lazy { passThrough }

        private val passThrough: SuspendRect = object : SuspendRect {
            override suspend fun await(destinationBounds: Rect2) {}

            override fun transform(rect: Rect2, drawScope: DrawScope): Rect2 {
                return rectOf(drawScope.mapOffset(rect.origin()), rect.size())
            }
        }
    }
}
