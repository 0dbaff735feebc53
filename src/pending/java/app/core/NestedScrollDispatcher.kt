package app.core

/**
 * Passes fling velocities on to the attached connection, if there is one.
 */
class NestedScrollDispatcher : Any() {

    /**
     * Null means no connection; both dispatch methods then return Velocity.c.
     */
    var c: ConnectionSpec? = null

    /**
     * Read through a on each call, so a sees later reassignments of b.
     */
    var b: CoroutineScopeHolder? = null

    // Returns the scope currently stored in [b]
    var a: NoArgAction<CoroutineScopeHolder?> = object : LambdaBase(0), NoArgAction<CoroutineScopeHolder?> {
        override fun invoke(): CoroutineScopeHolder? = this@NestedScrollDispatcher.b
    }

    /**
     * Offers the velocities to the connection after a fling.
     *
     * @return the velocity from [ConnectionSpec.onPostFling], or [Velocity.c] without a connection
     */
    suspend fun dispatchPostFling(available: Velocity, source: Velocity): Velocity {
        // Read once into a local so the null check and the call see the same connection.
        val nestedConnection = c
        val result = nestedConnection?.onPostFling(available, source)
        return if (result == null) Velocity.c else result
    }

    /**
     * Offers the velocity to the connection before a fling.
     *
     * @return the velocity from [ConnectionSpec.onPreFling], or [Velocity.c] without a connection
     */
    suspend fun dispatchPreFling(available: Velocity): Velocity {
        // Read once into a local so the null check and the call see the same connection.
        val nestedConnection = c
        val result = nestedConnection?.onPreFling(available)
        return if (result == null) Velocity.c else result
    }
}
