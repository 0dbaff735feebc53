/*
 * Forwards each callback to its owner or to the job that requireJob returns.
 */
package app.core

import app.core.ch0
import app.core.fh0

class ContinuationResumeHandler(
    val owner: fh0,
) : BaseRouteState(), ch0 {
    override fun r(e: Throwable?) = owner.m0(parent)
    override val parent get() = requireJob()

    override fun c(cause: Throwable?) = requireJob().I(cause)
}
