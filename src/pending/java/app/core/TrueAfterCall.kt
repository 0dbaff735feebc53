package app.core

internal class TrueAfterCall(
        val target: ActionTarget
) : () -> Boolean {
    /**
     * Always returns true once perform returns; an exception from perform propagates instead.
     */
    override fun invoke(): Boolean {
        target.perform()
        return true
    }
}
