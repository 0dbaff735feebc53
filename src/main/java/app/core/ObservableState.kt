package app.core

/**
 * A read-only holder of a value.
 */
interface ObservableState<T> {
    /**
     * Only a getter is exposed, so the interface offers no way to write.
     */
    val value: T
}
