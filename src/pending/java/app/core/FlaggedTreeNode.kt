/*
 * Computes a failure-handling flag once, at construction, by walking up the owners reachable
 * through resume-handler parents. handlesFailure then reports that flag, and isEnabled is always
 * true.
 */
package app.core

// The flag is set when any ancestor reached through the parent handles reports that it handles failures.
open class FlaggedTreeNode(mb: CoroutineJob?) : BaseState(true), ChangeListener {

    @JvmField
    val flagged: Boolean

    /**
     * The walk ends with false at the first parent that is not a ContinuationResumeHandler, unless
     * an owner has already reported true. The result is never recomputed.
     */
    init {
        this.attachParent(mb)
        val w = this.parentHandle()
        var hasFlagged = false
        (w as? ContinuationResumeHandler)?.let { current ->
            var s = current.owner()
            var flag = false
            while (s != null && !flag) {
                flag = s.handlesFailure()
                if (!flag) {
                    val parent = s.parentHandle()
                    if (parent is ContinuationResumeHandler) {
                        s = parent.owner()
                    } else {
                        s = null
                    }
                }
            }
            hasFlagged = flag
        }
        flagged = hasFlagged
    }

    override fun handlesFailure(): Boolean {
        return this.flagged
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
