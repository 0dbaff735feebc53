package app.core

// Returns the first argument unless it is null, else the second one.
object CoalesceFunction : (Any?, Any?) -> Any? {
    /**
     * Only null falls through, so false, zero or empty value is returned.
     */
    override fun invoke(value: Any?, fallback: Any?) = value ?: fallback
}
