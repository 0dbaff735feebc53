package app.core

/** Another name under which repositories take the connectivity source. */
typealias NetworkStateProvider = BooleanStateSource

/**
 * A repository whose calls go through the helpers in ConnectivityUtils: they fail at once when the
 * device is offline, and otherwise run on the io scheduler with results on the main thread.
 */
interface NetworkAware {
    val networkService: BooleanStateSource
}
