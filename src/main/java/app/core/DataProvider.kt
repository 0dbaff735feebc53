package app.core

interface DataProvider {
    /**
     * Exposes a single UpdateState through the provide property.
     */
    val provide: UpdateState
}
