/*
 * Combines two nested scroll connections into one. Before a scroll or fling, the parent consumes
 * first and self is offered the rest. After one, self consumes first and the parent sees consumed
 * and available amounts adjusted by what self took. Each method returns the total consumed by
 * both.
 */
package app.core

class ParentWrapperNestedScrollConnection(
    var parent: NestedScrollConnection,
    var self: NestedScrollConnection,
) : NestedScrollConnection {
    /**
     * After a fling, self gets the first share; the parent then sees consumed raised and available
     * lowered by self's share.
     */
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val selfConsumed = self.onPostFling(consumed, available)

        val parentConsumed = parent.onPostFling(
            consumed = consumed + selfConsumed,
            available = available - selfConsumed
        )

        return selfConsumed + parentConsumed
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val parentConsumed = parent.onPreFling(available)
        val selfConsumed = self.onPreFling(available - parentConsumed)

        return parentConsumed + selfConsumed
    }

    /**
     * Example: with 10 px available, the parent consumes 4, self is offered 6 and takes 6, so 10
     * is reported as consumed.
     */
    override fun onPreScroll(available: Offset, source: Int): Offset {
        val parentConsumed = parent.onPreScroll(available, source)
        val selfConsumed = self.onPreScroll(available - parentConsumed, source)

        return parentConsumed + selfConsumed
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: Int,
    ): Offset {
        val selfConsumed = self.onPostScroll(consumed, available, source)

        val parentConsumed = parent.onPostScroll(
            consumed = consumed + selfConsumed,
            available = available - selfConsumed,
            source = source
        )

        return selfConsumed + parentConsumed
    }
}
