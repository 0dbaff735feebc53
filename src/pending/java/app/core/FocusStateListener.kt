package app.core

internal class FocusStateListener(private val state: MutableValue<FocusStatus>, private val  listener: OneArgFunction<FocusStatus, Unit>): OneArgFunction<FocusStatus, Unit> {
    override fun invoke(p1: FocusStatus) {
        // Only changes are forwarded. An equal status is neither stored nor re-sent.
        if (state.value != p1) {
            state.value = p1
            listener.invoke(p1)
        }
    }

}
