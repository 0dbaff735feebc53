package app.core

object NeverEqualPolicy : MutationPolicy<Any?> {
    /**
     * Reporting every pair as different makes each write count as a change.
     */
    override fun equivalent(a: Any?, b: Any?) = false
    override fun merge(previous: Any?, current: Any?, applied: Any?) = null

    override fun toString() = "NeverEqualPolicy"
}
