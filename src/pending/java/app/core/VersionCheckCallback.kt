/*
 * When the owner's visible state is false, runs the version check with OutdatedAppErrorHandler and
 * ClearFlagAction as handlers; the Boolean argument is ignored.
 */
package app.core

class VersionCheckCallback(private val owner: UpdateViewModel) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        if (!owner.visibleState.get()) {
            owner.updateRepository.checkVersionFunction()
                .subscribeWithHandlers(app.core.OutdatedAppErrorHandler(), app.core.ClearFlagAction())
        }
    }
}
