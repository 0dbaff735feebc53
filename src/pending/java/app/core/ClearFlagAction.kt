/*
 * A callback that pushes false into the owner's flagSubject each time it is invoked.
 */
package app.core

class ClearFlagAction(
    private val owner: UpdateViewModel,
) : () -> Unit {
    override fun invoke() {
        owner.flagSubject.onNext(false)
    }
}
