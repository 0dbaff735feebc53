package app.core

class ErrorLogAction(private val target: OwnerLock, private val argument: Any?) : (Throwable?) -> Unit {
    /**
     * Releases the lock with argument whether or not a throwable was passed.
     */
    override fun invoke(affiche: Throwable?) {
        this.target.release(this.argument)
    }
}
