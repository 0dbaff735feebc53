package app.core

/** An action that does nothing. */
object UnitSupplier : () -> Unit {
    /**
     * One shared instance serves every caller that needs a no-op callback.
     */
    override fun invoke() {}
}
