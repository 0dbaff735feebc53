package app.core

// Returns the first argument unless it is null, else the second one.
object CoalesceFunction : (Any?, Any?) -> Any? {
    /**
     * Only null falls through, so false, zero or empty p1 is returned.
     */
    override fun invoke(p1: Any?, p2: Any?) = p1 ?: p2
}
