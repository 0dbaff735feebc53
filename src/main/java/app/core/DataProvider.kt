package app.core

interface DataProvider {
    /**
     * Exposes a single UpdateState.
     */
    fun provide(): UpdateState
}
