package app.core

object SameStateMatcher : StateTracker.Matcher {
    /**
     * True when the current state is Empty or its data differs from the previous entry's.
     */
    override fun matchesState(previous: StateTracker.Entry?, current: StateTracker.Entry): Boolean =
            current.state == StateTracker.Status.Empty || previous?.data != current.data
}
